/*
 * Click on a widget update-frequency radio: unchecks the previously checked radio, records the new
 * one in the shared holder and stores the frequency.
 */
package unnamed

import androidx.preference.Preference
import flipboard.preference.RadioButtonPreference

class UpdateFrequencySelector(
    val checked: FlowState,
    val preference: RadioButtonPreference,
    val frequency: WidgetUpdateFrequency
) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(clicked: Preference): Boolean {
        if (checked.value != preference) {
            (checked.value as RadioButtonPreference?)?.isChecked = false
            checked.value = preference
        }
        AppPrefsHub.setWidgetRefreshInterval(frequency)
        return true
    }
}
