/*
 * Reads a string-set preference: invoke(prefs, key, default) is prefs.getStringSet(key, default).
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.jvm.functions.Function3;

public final class StringSetReader implements Function3 {
    public static final StringSetReader INSTANCE = new StringSetReader();

    @Override
    public final Object invoke(Object prefs, Object key, Object defaultValue) {
        // The untyped arguments are cast back before the call. The default set is returned when
        // the key is absent, and a key holding a non-set value throws ClassCastException.
        return ((SharedPreferences) prefs).getStringSet((String) key, (Set<String>) defaultValue);
    }
}
