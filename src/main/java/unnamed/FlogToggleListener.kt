/*
 * Listeners of the log settings screen: kind 11 turns the debug log on or off as its checkbox
 * changes; LogToggleListener turns one named log on or off as its checkbox is tapped.
 */
package unnamed

import androidx.preference.Preference
import androidx.preference.TwoStatePreference

class FlogToggleListener(val kind: Byte) : PreferenceChangeListener {
    override fun onValueChanged(preference: Preference, value: Any?) {
        DebugLogger.enabled = value == true
    }
}

class LogToggleListener(val logId: String, val kind: Byte) : PreferenceClickHandler {
    override fun onPreferenceClick(preference: Preference): Boolean {
        FlipLogger.forName(logId).enabled = (preference as TwoStatePreference).isChecked
        return true
    }
}
