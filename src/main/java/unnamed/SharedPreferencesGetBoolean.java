/*
 * Wraps SharedPreferences.getBoolean as a three-argument function object that turns (prefs, key,
 * default) into a boxed Boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.content.SharedPreferences;

public final class SharedPreferencesGetBoolean extends FunctionReferenceImpl implements Function3 {
    /**
     * Single shared reference with arity 3, carrying the method's name and JVM signature.
     */
    public static final SharedPreferencesGetBoolean GET_BOOLEAN = new SharedPreferencesGetBoolean(3, SharedPreferences.class, "getBoolean", "getBoolean(Ljava/lang/String;Z)Z", 0);

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        SharedPreferences sharedPreferences = (SharedPreferences) obj;
        String str = (String) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        // A null prefs fails here, and a null default fails one line earlier when it is unboxed.
        sharedPreferences.getClass();
        return Boolean.valueOf(sharedPreferences.getBoolean(str, booleanValue));
    }

    public SharedPreferencesGetBoolean(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
