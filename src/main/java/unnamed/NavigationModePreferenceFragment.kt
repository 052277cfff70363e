/*
 * Shows a radio-button preference for each NavigationMode and checks the one matching whether
 * links open in custom tabs. The checked preference starts out in ref, the holder passed to every
 * click handler (ActionHandler kind 15).
 */
package unnamed

import flipboard.preference.RadioButtonPreference

class NavigationModePreferenceFragment : PreferenceFragmentBase() {

    override fun onCreatePreferences() {
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)

        val current = if (LinkSettings.useCustomTabs) NavigationMode.CustomTabs else NavigationMode.WebView
        val ref = FlowState()

        for (navigationMode in NavigationMode.entries) {
            val pref = RadioButtonPreference(context)
            pref.setTitle(navigationMode.displayNameResId)
            pref.setChecked(navigationMode == current)

            if (pref.isChecked) { ref.value = pref }

            pref.onPreferenceClickListener = ActionHandler(ref, pref, navigationMode, 15.toByte())

            pref.y()
            screen.addPreference(pref)
        }
        setPreferenceScreen(screen)
    }
}
