/*
 * Holds the state of the Helpshift SDK for the application: the installed flag, the instance, an
 * executor and the help-desk identity kept in the SDK store. The SDK's own stores and caches are in
 * HelpshiftContextLibraryKinds (left out). The static installed flag is what isInstalled reports.
 */
package unnamed;

import android.util.Log;

import flipboard.app.FlipboardApplication;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HelpshiftContext {
    public static final HashMap registry = new HashMap<>();
    public UserSession userSession;
    public final FlipboardApplication application;
    public boolean initialized;
    public TaggedHolder sdkStore;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean logEnabled;
    public boolean debugEnabled;
    public boolean pollingEnabled;
    public boolean chatEnabled;
    public static final AtomicBoolean installed = new AtomicBoolean(false);
    public static HelpshiftContext instance;
    public final UserManager userManager = new UserManager();

    /** The help-desk login state: set while a login is being sent. */
    public static final class UserManager {
        public final AtomicBoolean loginInProgress = new AtomicBoolean(false);
    }

    public HelpshiftContext(FlipboardApplication application) {
        // Set true as soon as an instance is built.
        this.initialized = true;
        this.application = application;
    }

    /** Keeps the identity the help desk knows the user by (userId, userEmail, userName) in the SDK store. */
    public final void login(java.util.Map<String, String> user) {
        userManager.loginInProgress.set(true);
        android.content.SharedPreferences.Editor editor = application.getSharedPreferences("__hs_lite_sdk_store", android.content.Context.MODE_PRIVATE).edit();
        for (java.util.Map.Entry<String, String> entry : user.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
        userManager.loginInProgress.set(false);
    }

    public final void logout() {
        application.getSharedPreferences("__hs_lite_sdk_store", android.content.Context.MODE_PRIVATE).edit()
                .remove("userId").remove("userEmail").remove("userName").apply();
    }

    public final void registerPushToken(String token) {
        application.getSharedPreferences("__hs_lite_sdk_store", android.content.Context.MODE_PRIVATE).edit().putString("push_token", token).apply();
    }

    /**
     * Reads the shared flag only. A false result also writes an error to the log.
     */
    public static boolean isInstalled() {
        if (installed.get()) {
            return true;
        }
        Log.e("HSContext", "Helpshift install() is not called or has failed. Not logging errors since the app is not in DEBUG build.");
        return false;
    }
}
