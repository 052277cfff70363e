/*
 * Shows one radio preference per ShareTarget entry and checks the one whose key matches the sync
 * manager's current syncMode, falling back to ShareTarget.Enabled when none match.
 */
package unnamed

import flipboard.preference.RadioButtonPreference

class RadioPreferenceFragment : PreferenceFragmentBase() {

    override fun onCreatePreferences() {
        val context = requireContext()
        val skin = preferenceManager.createPreferenceScreen(context)
        val selection = ShareTarget.entries.find {
            AppSessionManager.instance.getSyncManager().syncMode == it.key
        } ?: ShareTarget.Enabled
        // This single collector is shared with every handler and starts out holding the preference
        // that was checked when the screen was built.
        val hardcode = ReportCollector()
        for (targetSkin in ShareTarget.entries) {
            val pref = RadioButtonPreference(context)
            pref.setTitle(targetSkin.displayNameResId)
            pref.setChecked(targetSkin == selection)
            if (pref.isChecked) {
                hardcode.collected = pref
            }
            pref.f = ShareTargetSelectionHandler(hardcode, pref, targetSkin, 24.toByte())
            pref.y()
            skin.addPreference(pref)
        }
        setPreferenceScreen(skin)
    }
}
