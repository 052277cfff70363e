/*
 * Scrolls a settings list to one preference (kind 22: the checked choice on screen open).
 */
package unnamed

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

class PreferenceTask(val fragment: PreferenceFragmentCompat, val preference: Preference, val kind: Int) : Runnable {
    override fun run() {
        fragment.scrollToPreference(preference)
    }
}
