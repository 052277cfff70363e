/*
 * The app's settings store: the "flipboard_settings" preferences file that the settings screens
 * write.
 */
package unnamed;

import android.content.SharedPreferences;

public final class AppPreferences {

    public static SharedPreferences get() {
        return AppSessionManager.instance.appContext.getSharedPreferences("flipboard_settings", 0);
    }

    public static SharedPreferences prefs() {
        return get();
    }

    public static SharedPreferences getSharedPreferences() {
        return get();
    }

    public static SharedPreferences sharedPreferences() {
        return get();
    }

    public static SharedPreferences getPreferences() {
        return get();
    }

    // Values kept apart from the settings screens (ad-partner envelopes); the file name is a decision.
    public static SharedPreferences getSecurePreferences() {
        return AppSessionManager.instance.appContext.getSharedPreferences("flipboard_secure_settings", 0);
    }
}
