/*
 * A UI event for a user session that also carries one account.
 */
package unnamed;

import flipboard.service.Account;

public final class AccountHolder extends UiEvent {
    public final Account account;

    public AccountHolder(UserSession userSession, Account account) {
        super(userSession);
        this.account = account;
    }
}
