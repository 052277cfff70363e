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
}
