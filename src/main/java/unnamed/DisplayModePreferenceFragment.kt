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
        val screen = PreferenceScreenFactory.create(context)

        val current = if (FeedDescriptor.isScrollMode()) NglOptInMode.Scroll else NglOptInMode.Flip
        val ref = ErrorConsumer()

        for (nglMode in NglOptInMode.entries) {
            val pref = RadioButtonPreference(context)
            pref.setTitle(nglMode.displayNameResId)
            pref.setChecked(nglMode == current)

            if (pref.checked) { ref.value = pref }

            pref.clickListener = PreferenceClickHandler(ref, pref, nglMode, 7.toByte())

            pref.notifyChanged()
            screen.addPreference(pref)
        }
        setPreferenceScreen(screen)
    }
}
