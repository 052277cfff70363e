/*
 * The app's settings store: the default shared preferences of the application context.
 */
package unnamed;

import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

public final class AppPreferences {

    public static SharedPreferences get() {
        return PreferenceManager.getDefaultSharedPreferences(AppSessionManager.instance.appContext);
    }

    public static SharedPreferences prefs() {
        return get();
    }
}
