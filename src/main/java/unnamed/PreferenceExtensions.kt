/*
 * The call that the settings screens make on every preference they build in code: no icon space.
 */
package unnamed

import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.TwoStatePreference

fun Preference.y() {
    isIconSpaceReserved = false
}

/** The other short names the settings screens use: title, add to a group, checked, click and change listeners. */
fun Preference.E(title: CharSequence?) {
    this.title = title
}

fun PreferenceGroup.I(preference: Preference): Boolean = addPreference(preference)

fun TwoStatePreference.I(checked: Boolean) {
    isChecked = checked
}

var Preference.f: Preference.OnPreferenceClickListener?
    get() = onPreferenceClickListener
    set(value) { onPreferenceClickListener = value }

var Preference.e: Preference.OnPreferenceChangeListener?
    get() = onPreferenceChangeListener
    set(value) { onPreferenceChangeListener = value }
