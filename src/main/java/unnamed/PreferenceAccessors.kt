/*
 * Readers (prefs, key, default) and writers (editor, key, value) of typed preferences, for
 * PreferenceProperty.
 */
package unnamed

import android.content.SharedPreferences

/**
 * Returns default only when key is absent; a key that holds another type makes getString throw
 * ClassCastException, and each reader below behaves the same for its own type.
 */
object StringPreferenceReader : (SharedPreferences, String, String?) -> String? {
    override fun invoke(prefs: SharedPreferences, key: String, default: String?): String? = prefs.getString(key, default)
}

/**
 * Only stages the change on editor and returns it; nothing is saved until the caller applies or
 * commits, as PreferenceProperty.setValue does. A null value removes the key, so the next read
 * gives the default.
 */
object StringPreferenceWriter : (SharedPreferences.Editor, String, String?) -> SharedPreferences.Editor {
    override fun invoke(editor: SharedPreferences.Editor, key: String, value: String?): SharedPreferences.Editor = editor.putString(key, value)
}

/**
 * The default is a plain Int, so an absent key and a stored value equal to the default read the
 * same.
 */
object IntPreferenceReader : (SharedPreferences, String, Int) -> Int {
    override fun invoke(prefs: SharedPreferences, key: String, default: Int): Int = prefs.getInt(key, default)
}

object IntPreferenceWriter : (SharedPreferences.Editor, String, Int) -> SharedPreferences.Editor {
    override fun invoke(editor: SharedPreferences.Editor, key: String, value: Int): SharedPreferences.Editor = editor.putInt(key, value)
}

object LongPreferenceReader : (SharedPreferences, String, Long) -> Long {
    override fun invoke(prefs: SharedPreferences, key: String, default: Long): Long = prefs.getLong(key, default)
}

object LongPreferenceWriter : (SharedPreferences.Editor, String, Long) -> SharedPreferences.Editor {
    override fun invoke(editor: SharedPreferences.Editor, key: String, value: Long): SharedPreferences.Editor = editor.putLong(key, value)
}

object BooleanPreferenceReader : (SharedPreferences, String, Boolean) -> Boolean {
    override fun invoke(prefs: SharedPreferences, key: String, default: Boolean): Boolean = prefs.getBoolean(key, default)
}

/**
 * Each writer returns the editor it was given, so a caller can chain several puts before one
 * apply.
 */
object BooleanPreferenceWriter : (SharedPreferences.Editor, String, Boolean) -> SharedPreferences.Editor {
    override fun invoke(editor: SharedPreferences.Editor, key: String, value: Boolean): SharedPreferences.Editor = editor.putBoolean(key, value)
}
