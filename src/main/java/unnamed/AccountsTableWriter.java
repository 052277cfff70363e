/*
 * Removes a session's accounts from the accounts table (kind 2): each given account's row is deleted and the account
 * leaves the session's map.
 */
package unnamed;

import java.util.List;

import flipboard.service.Account;

public final class AccountsTableWriter extends DatabaseTask {
    public final UserSession session;
    public final List accounts;
    public final byte kind;

    public AccountsTableWriter(UserSession session, List accounts, byte kind) {
        this.session = session;
        this.accounts = accounts;
        this.kind = kind;
    }

    @Override
    public void perform() {
        for (Account account : (List<Account>) accounts) {
            database.delete(table, "id = ?", new String[]{String.valueOf(account.id)});
            session.accounts.remove(account.key());
        }
    }
}
