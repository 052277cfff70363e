/*
 * Published when the signed-in account changed; the profile shows that account (MultiRoleAdapter kind 24).
 */
package unnamed;

import flipboard.service.Account;

public final class AccountUpdatedEvent extends UiEvent {
    public final Account account;

    public AccountUpdatedEvent(UserSession userSession, Account account) {
        super(userSession);
        this.account = account;
    }
}
