/*
 * Published when the signed-in account was loaded; the profile shows that account (MultiRoleAdapter kind 24).
 */
package unnamed;

import flipboard.service.Account;

public final class AccountLoadedEvent extends UiEvent {
    public final Account account;

    public AccountLoadedEvent(UserSession userSession, Account account) {
        super(userSession);
        this.account = account;
    }
}
