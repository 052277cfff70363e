/*
 * Wraps SharedPreferences.Editor.putBoolean as a three-argument function object (editor, key,
 * value) -> editor, the writer of a boolean PreferenceProperty.
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SharedPreferencesPutBoolean extends FunctionReferenceImpl implements Function3 {
    /**
     * One shared instance; arity 3 matches invoke's (editor, key, value), and the signature names
     * putBoolean(String, boolean) returning the Editor.
     */
    public static final SharedPreferencesPutBoolean PUT_BOOLEAN = new SharedPreferencesPutBoolean(3, SharedPreferences.Editor.class, "putBoolean", "putBoolean(Ljava/lang/String;Z)Landroid/content/SharedPreferences$Editor;", 0);

    public SharedPreferencesPutBoolean(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object editor, Object key, Object value) {
        // A null value fails on unboxing, and a non-String key or non-Boolean value fails the
        // casts; the returned editor lets further puts chain before apply or commit.
        return ((SharedPreferences.Editor) editor).putBoolean((String) key, (Boolean) value);
    }
}
