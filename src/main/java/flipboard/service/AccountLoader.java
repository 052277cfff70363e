/*
 * Reads every stored account row for one user, turns each into an Account and registers it in that
 * session's account map. The service descriptor is parsed from JSON when the row has one;
 * otherwise it is assembled from separate per-field columns. Descriptor rows parse their meta
 * directly, while the others get their meta rebuilt and are queued for an asynchronous save. For
 * the app's own accounts, the screen name also goes to the crash reports as the username.
 */
package flipboard.service;

import flipboard.model.UserService;

import java.util.Map;

import flipboard.service.Account;
import unnamed.AppSessionManager;
import unnamed.CrashReporter;
import unnamed.DatabaseTask;
import unnamed.GsonHelper;
import unnamed.LegacyMetaBuilder;
import unnamed.UserSession;

/**
 * Loads the {@link #accountService user's} accounts from the ACCOUNTS table.
 */
public final class AccountLoader extends DatabaseTask {
    public final UserSession accountService;

    public AccountLoader(UserSession accountService) {
        this.accountService = accountService;
    }

    @Override
    public final void perform() {
        // Filters rows by the session's user id, and the inherited cursor then walks the result.
        rawQuery("SELECT * FROM ACCOUNTS where uid = ?", new String[]{accountService.userId});
        while (cursor.moveToNext()) {
            Account account = new Account(accountService, null);
            account.id = getLong("id");

            byte[] descriptorBytes = getBlob("descriptor");
            boolean descriptorExists = descriptorBytes != null;
            if (descriptorExists) {
                // If this parse yields null, the per-field columns below fill the descriptor
                // instead.
                account.userService = GsonHelper.fromJsonBytes(UserService.class, descriptorBytes);
            }

            if (account.userService == null) {
                // Builds the descriptor from the separate per-field columns, with the remaining
                // arguments set to false, zero or null.
                account.userService = new UserService(
                        getString("email"),
                        getString("name"),
                        getString("profile"),
                        null,
                        getString("screenName"),
                        getString("service"),
                        getString("serviceId"),
                        false,
                        0, null, null, null, null);
            }

            byte[] metaData = getBlob("metaData");
            if (descriptorExists) {
                if (metaData != null) {
                    account.meta = GsonHelper.fromJsonBytes(Account$Meta.class, metaData);
                }
            } else {
                // rows without a descriptor: rebuild the meta from the stored map and save the account again
                LegacyMetaBuilder builder = new LegacyMetaBuilder();
                builder.account = account;
                if (metaData != null) {
                    builder.values = GsonHelper.fromJsonBytes(Map.class, metaData);
                } else {
                    builder.values = new java.util.HashMap<String, Object>(0);
                }

                Map<String, Object> meta = builder.build();

                account.meta.selectedShareTargets = (Map<String, Object>) meta.get("selectedShareTargets");
                // Setting this flag keeps AccountSaver's equality shortcut from skipping the
                // write; AccountPersistTask clears it afterwards.
                account.meta.modified = true;

                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                // The save writes the descriptor column, so later loads read this row through the
                // descriptor path.
                AppSessionManager.runAsyncRunnable(new AccountPersistTask(account));
            }

            // A later row with the same key replaces an earlier one in the map.
            accountService.accounts.put(account.key(), account);
            UserService userService = account.userService;
            if ("flipboard".equals(userService.getService())) {
                String screenname = userService.getScreenname();
                CrashReporter.setCustomKey("username", screenname);
            }
        }
    }
}
