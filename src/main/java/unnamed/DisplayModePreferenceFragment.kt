/*
 * Shows a radio-button preference for each NglOptInMode and checks the one matching whether the
 * feed is in scroll mode. The checked preference starts out in ref, the holder passed to every
 * click handler.
 */
package unnamed

import flipboard.preference.RadioButtonPreference

class DisplayModePreferenceFragment : PreferenceFragmentBase() {

    override fun onCreatePreferences() {
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)

        val current = if (NglPreferences.isScrollOptIn()) NglOptInMode.Scroll else NglOptInMode.Flip
        val ref = FlowState()

        for (nglMode in NglOptInMode.entries) {
            val pref = RadioButtonPreference(context)
            pref.setTitle(nglMode.displayNameResId)
            pref.setChecked(nglMode == current)

            if (pref.isChecked) { ref.value = pref }

            pref.onPreferenceClickListener = ActionHandler(ref, pref, nglMode, 7.toByte())

            pref.y()
            screen.addPreference(pref)
        }
        setPreferenceScreen(screen)
    }
}
