/*
 * Writes a string preference: invoke(editor, key, value) is editor.putString(key, value).
 */
package unnamed;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;

public final class EditorPutString implements Function3 {
    public static final EditorPutString INSTANCE = new EditorPutString();

    @Override
    public final Object invoke(Object editor, Object key, Object value) {
        return ((SharedPreferences.Editor) editor).putString((String) key, (String) value);
    }
}
