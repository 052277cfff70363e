/*
 * Keeps a settings screen's switches in step with the settings file (kind 0: the ads debug screen),
 * so a value that a row's handler writes itself shows at once.
 */
package unnamed

import android.content.SharedPreferences
import androidx.preference.Preference
import androidx.preference.TwoStatePreference

class PrefsChangeListener(val fragment: PreferenceFragmentBase, val kind: Int) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        val row = key?.let { fragment.findPreference<Preference>(it) } as? TwoStatePreference ?: return
        row.isChecked = prefs.getBoolean(key, row.isChecked)
    }
}
