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

    public EditorPutStringSet(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object editor, Object str, Object set) {
        SharedPreferences.Editor editor2 = (SharedPreferences.Editor) editor;
        String str2 = (String) str;
        Set set2 = (Set) set;
        // Only the editor is null-checked here; the key and the set are passed through as given.
        editor2.getClass();
        return editor2.putStringSet(str2, set2);
    }
}
