/*
 * Builds the content guide settings screen. It makes one radio preference per zone edition, with
 * an extra system default entry placed first, and shares the selected edition and the checked
 * preference through two Holders with each click listener. After the list is built it runs a
 * PreferenceTask for the checked preference, or stores it until the list view exists.
 */
package unnamed

import androidx.preference.CheckBoxPreference
import flipboard.app.R
import flipboard.model.ConfigEdition
import flipboard.preference.RadioButtonPreference

class ContentGuideFragment : PreferenceFragmentBase() {

    override fun onCreatePreferences() {

        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)

        // Entry that follows the system language
        val systemDefaultEdition = ConfigEdition().apply {
            displayName = context.getString(R.string.settings_content_guide_system_default)
            // This marker string stands in for a real language and locale on the system default
            // entry.
            language = "use_system_default"
            locale = "use_system_default"
        }

        val editions = ArrayList<ConfigEdition>(EditionRegistry.editions)
        // Index 0 puts the system default entry at the top of the list.
        editions.add(0, systemDefaultEdition)
        val selectedEdition = FlowState()
        // Takes the first edition flagged currentEdition; if none is flagged, the system default
        // entry counts as selected.
        selectedEdition.value = editions.find { it.currentEdition } ?: systemDefaultEdition

        val checkedPref = FlowState()

        editions.forEach { edition ->
            val preference = RadioButtonPreference(context)
            preference.title = edition.displayName
            preference.isChecked = edition == selectedEdition.value
            preference.isIconSpaceReserved = false
            // If several preferences end up checked, the last one is kept.
            if (preference.isChecked) {
                checkedPref.value = preference
            }
            // The listener receives both Holders, so a click can update the shared selection and
            // checked preference.
            preference.onPreferenceClickListener = TaggedCallback(checkedPref, preference, selectedEdition, edition, 10)
            screen.addPreference(preference)
        }
        val checked = checkedPref.value as CheckBoxPreference?
        if (checked != null) {
            val task = PreferenceTask(this, checked, 22)
            // Run once the list exists, otherwise keep it until then
            if (listView == null) {
                // With no list view yet, the task is stored in pendingSelection instead of run.
                pendingSelection = task
            } else {
                task.run()
            }
        }
        preferenceScreen = screen
    }
}
