/*
 * Shows one radio preference per MobileDataOption entry and checks the one whose key matches the sync
 * manager's current syncMode, falling back to MobileDataOption.Enabled when none match.
 */
package unnamed

import flipboard.preference.RadioButtonPreference

class RadioPreferenceFragment : PreferenceFragmentBase() {

    override fun onCreatePreferences() {
        val context = requireContext()
        val skin = preferenceManager.createPreferenceScreen(context)
        val selection = MobileDataOption.entries.find {
            AppSessionManager.instance.getSyncManager().mobileDataSetting == it.key
        } ?: MobileDataOption.Enabled
        // This single collector is shared with every handler and starts out holding the preference
        // that was checked when the screen was built.
        val hardcode = FlowState()
        for (targetSkin in MobileDataOption.entries) {
            val pref = RadioButtonPreference(context)
            pref.setTitle(targetSkin.displayNameResId)
            pref.setChecked(targetSkin == selection)
            if (pref.isChecked) {
                hardcode.value = pref
            }
            pref.onPreferenceClickListener = ActionHandler(hardcode, pref, targetSkin, 24.toByte())
            pref.isIconSpaceReserved = false
            skin.addPreference(pref)
        }
        setPreferenceScreen(skin)
    }
}
