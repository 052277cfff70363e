/*
 * Shared function object that stores a method reference to SharedPreferences.Editor.putStringSet
 * with arity 3. invoke casts its three arguments to the editor, the key and the set, then returns
 * the editor that putStringSet gives back, so calls can be chained.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

import android.content.SharedPreferences;

import java.util.Set;

public final class EditorPutStringSet extends FunctionReferenceImpl implements Function3 {
    public static final EditorPutStringSet INSTANCE = new EditorPutStringSet(3, SharedPreferences.Editor.class, "putStringSet", "putStringSet(Ljava/lang/String;Ljava/util/Set;)Landroid/content/SharedPreferences$Editor;", 0);

    public EditorPutStringSet(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object editor, Object key, Object set) {
        SharedPreferences.Editor editor2 = (SharedPreferences.Editor) editor;
        String keyName = (String) key;
        Set set2 = (Set) set;
        // Only the editor is null-checked here; the key and the set are passed through as given.
        editor2.getClass();
        return editor2.putStringSet(keyName, set2);
    }
}
