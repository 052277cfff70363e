/*
 * Writes one account to the ACCOUNTS table. It updates the row of an already loaded account with
 * the same key, or inserts a new row otherwise. New accounts are put into the session map,
 * published on the event bus and passed to private-section handling. Afterwards the meta is marked
 * unmodified. For Flipboard accounts, the screen name goes to the crash reports as the username and
 * push settings are synced for the current account.
 */
package flipboard.service;

import android.content.ContentValues;

import flipboard.model.UserService;

import flipboard.service.Account;
import unnamed.AccountHolder;
import unnamed.EventBus;
import unnamed.AppSessionManager;
import unnamed.CrashReporter;
import unnamed.DatabaseTask;
import unnamed.GsonHelper;
import unnamed.UserSession;

/**
 * Persists a single local {@link #account Account} to the database.
 */
public final class AccountSaver extends DatabaseTask {
    public final UserSession accountService;
    public final Account account;

    public AccountSaver(UserSession accountService, Account account) {
        this.accountService = accountService;
        this.account = account;
    }

    @Override
    public final void perform() {
        ContentValues values = new ContentValues();
        Account existingAccount = accountService.accounts.get(account.key());

        values.put("uid", accountService.userId);
        // The whole descriptor is stored as JSON and the per-field columns are set to null, so
        // AccountLoader reads such rows through the descriptor path.
        values.put("descriptor", GsonHelper.toJsonBytes(account.userService));

        values.put("service", (byte[]) null);
        values.put("serviceId", (byte[]) null);
        values.put("name", (byte[]) null);
        values.put("screenName", (byte[]) null);
        values.put("email", (byte[]) null);
        values.put("image", (byte[]) null);
        values.put("profile", (byte[]) null);

        // The meta is serialized from the existing account when one is loaded, since it replaces
        // this account's meta below.
        values.put("metaData", GsonHelper.toJsonBytes(existingAccount != null ? existingAccount.meta : account.meta));

        if (existingAccount != null) {
            account.id = existingAccount.id;
            account.meta = existingAccount.meta;
            // Skips the write when the meta is unmodified and the stored account equals this one.
            if (!account.meta.modified && existingAccount.equals(account)) {
                return;
            }

            UserService userService = account.userService;
            update(values, "id = ?", new String[]{String.valueOf(existingAccount.id)});
            UserSession.log.info("Updated account: %s:%s", userService.getService(), existingAccount.id);
            accountService.accounts.put(account.key(), account);
        } else {
            // The new row id is stored on the account; a negative result only skips the debug log.
            long rowid = account.id = insertRow(values);
            if (rowid >= 0) {
                UserSession.log.debug("added account: %s", account);
            }

            accountService.accounts.put(account.key(), account);
            EventBus eventBusSubject = UserSession.eventBus;
            AccountHolder accountHolder = new AccountHolder(accountService, account);
            eventBusSubject.getClass();
            // Subscribers receive the session and the account together, after the account is
            // already in the map.
            eventBusSubject.subject.onNext(accountHolder);
            accountService.updatePrivateSections(account);
        }

        // This is reached only after an update or insert, because the unchanged case returned
        // earlier.
        account.meta.modified = false;

        UserService userService = account.userService;
        if ("flipboard".equals(userService.getService())) {
            String screenname = userService.getScreenname();
            CrashReporter.setCustomKey("username", screenname);
        }

        if ("flipboard".equals(userService.getService())) {
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            UserSession currentAccount = appSessionManager.getCurrentAccount();

            AppSessionManager.syncPushSettings(currentAccount);
        }
    }
}
