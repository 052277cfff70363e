/*
 * Runs an AccountSaver for the account inside the accounts database context and then marks its
 * meta unmodified; AccountLoader queues it for rows whose meta had to be rebuilt.
 */
package flipboard.service;

import flipboard.service.Account;

/**
 * Writes the account to the database and clears its modified flag.
 */
public final class AccountPersistTask implements Runnable {
    public final Account account;

    public AccountPersistTask(Account account) {
        this.account = account;
    }

    @Override
    public final void run() {
        Account current = account;
        AccountSaver write = new AccountSaver(current.session, current);
        current.session.sessionManager.runInDatabase("accounts", true, write);
        current.meta.modified = false;
    }
}
