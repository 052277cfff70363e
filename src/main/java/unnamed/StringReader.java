/*
 * Reads a string preference: invoke(prefs, key, default) is prefs.getString(key, default).
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;

public final class StringReader implements Function3 {
    public static final StringReader INSTANCE = new StringReader();

    @Override
    public final Object invoke(Object prefs, Object key, Object defaultValue) {
        return ((SharedPreferences) prefs).getString((String) key, (String) defaultValue);
    }
}
