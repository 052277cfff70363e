/*
 * Keeps the settings toolbar title in step with the back stack: the top entry's name (the title
 * of the preference that opened it), or the main settings title when the stack is empty.
 */
package unnamed

import androidx.fragment.app.FragmentManager
import flipboard.app.R
import flipboard.preference.FLPreferenceActivity

class SettingsBackStackListener(val activity: FLPreferenceActivity, val kind: Byte) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        val manager = activity.supportFragmentManager
        val count = manager.backStackEntryCount
        activity.toolbar.setTitle(
            if (count == 0) activity.getString(R.string.settings_vc_title) else manager.getBackStackEntryAt(count - 1).name)
    }
}
