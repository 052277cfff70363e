/*
 * Notification settings screen: one switch per push category the config lists, checked from the
 * user's stored push settings. A switch click (ActionHandler opcode 23) records the choice in
 * subscriptions and sets changed; when the screen stops, a changed map is saved to the user state.
 */
package unnamed

import androidx.preference.SwitchPreferenceCompat
import java.util.Locale

class PushSettings : PreferenceFragmentBase() {
    var subscriptions: MutableMap<String, Boolean>? = null
    var changed = false

    override fun onCreatePreferences() {
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)
        val stored = AppSessionManager.instance.currentAccount.userState?.getPushNotificationSettings()
        val map = HashMap<String, Boolean>()
        if (stored != null) {
            for ((key, value) in stored) {
                map[key.toString()] = value == true
            }
        }
        subscriptions = map
        for (key in AdConfig.getInstance().getPushNotificationSettings() ?: emptyList<String>()) {
            val switch = SwitchPreferenceCompat(context)
            // For example "top_stories" is shown as "Top Stories".
            switch.title = key.split('_').joinToString(" ") { word ->
                word.replaceFirstChar { it.titlecase(Locale.getDefault()) }
            }
            switch.isPersistent = false
            switch.isChecked = map[key] ?: true
            switch.onPreferenceClickListener = ActionHandler(this, key, switch)
            switch.isIconSpaceReserved = false
            screen.addPreference(switch)
        }
        preferenceScreen = screen
    }

    override fun onStop() {
        super.onStop()
        val map = subscriptions
        if (changed && map != null) {
            changed = false
            val userSession = AppSessionManager.instance.currentAccount
            userSession.enqueueStateChange(PushSettingsChange(userSession, map, 12.toByte()))
        }
    }
}
