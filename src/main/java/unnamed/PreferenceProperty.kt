/*
 * A property stored under key in prefs: reader(prefs, key, default) reads it and
 * writer(editor, key, value) writes it, applied at once.
 */
package unnamed

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
class PreferenceProperty<T>(
    val prefs: SharedPreferences,
    val key: String,
    val defaultValue: T,
    val reader: Function3<*, *, *, *>,
    val writer: Function3<*, *, *, *>) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        (reader as Function3<SharedPreferences, String, T, T>).invoke(prefs, key, defaultValue)

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        (writer as Function3<SharedPreferences.Editor, String, T, SharedPreferences.Editor>).invoke(prefs.edit(), key, value).apply()
    }
}
