/*
 * Event that asks for the account to be refreshed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class CallbackHolder implements UserIdSource {
    /*
     * As the app's user store (built by ServiceFactory): the uid_prefs-style preferences holding the user's "uid",
     * "udid" and "tuuid", the user loaded for them, and the account refresh to run.
     */
    public Context context;
    public SharedPreferences preferences;
    public Object refresh;
    public UserSession cachedUser;

    public CallbackHolder() {
    }

    public CallbackHolder(Context context, SharedPreferences preferences, Object refresh) {
        this.context = context;
        this.preferences = preferences;
        this.refresh = refresh;
    }

    /** The loaded user's id, else the stored "uid", else "0" (signed out). */
    public synchronized String getUserId() {
        UserSession user = cachedUser;
        return user != null ? user.userId : preferences.getString("uid", "0");
    }

    @Override
    public String currentUserId() {
        return getUserId();
    }

    public String getDeviceId() {
        return preferences.getString("udid", null);
    }
}
