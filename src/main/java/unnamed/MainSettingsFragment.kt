/*
 * Main settings screen. Entries with a fragment open that sub-screen through FLPreferenceActivity;
 * the push switch asks for the notification permission when turned on (ActionHandler opcode 22),
 * and a granted or refused permission is reflected back on the switch.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.TwoStatePreference
import flipboard.activities.ManageBlockedUsersActivity
import flipboard.app.R

class MainSettingsFragment : PreferenceFragmentBase() {
    /**
     * Registered as a field initializer, during construction, since registerForActivityResult must
     * be called before the fragment is created. The result sets the push switch to whether the
     * permission was granted; if no two-state preference has PUSH_TOGGLE_KEY, nothing changes.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            val toggle = findPreference<Preference>(PUSH_TOGGLE_KEY) as? TwoStatePreference
            if (toggle != null) {
                setSwitchState(toggle, granted)
            }
        }

    override fun onCreatePreferences() {
        val context = requireContext()
        val screen = preferenceManager.createPreferenceScreen(context)

        // category adds each category to the screen as it is made, so the order of these calls is
        // the order on screen: general, notifications, about.
        val general = category(screen, context)
        general.addPreference(subScreen(context, R.string.flipboard_account_settings_title, AccountSettingsFragment::class.java))
        general.addPreference(subScreen(context, R.string.settings_mobile_data, RadioPreferenceFragment::class.java))
        general.addPreference(subScreen(context, R.string.settings_feed_layout, DisplayModePreferenceFragment::class.java))
        general.addPreference(subScreen(context, R.string.settings_open_links, NavigationModePreferenceFragment::class.java))
        general.addPreference(subScreen(context, R.string.settings_content_guide_title, ContentGuideFragment::class.java))
        general.addPreference(subScreen(context, R.string.widget_settings, WidgetSettingsFragment::class.java))
        Preference(context).apply {
            setTitle(R.string.settings_muted_authors_title)
            // Kind 21 gets the fragment, the context and this preference itself.
            onPreferenceClickListener = ActionHandler(this@MainSettingsFragment, context, this, 21.toByte())
            isIconSpaceReserved = false
        }.also { general.addPreference(it) }
        Preference(context).apply {
            setTitle(R.string.blocked_people)
            // An intent instead of a fragment name, so the click starts ManageBlockedUsersActivity
            // directly rather than a sub-screen.
            intent = Intent(context, ManageBlockedUsersActivity::class.java)
            isIconSpaceReserved = false
        }.also { general.addPreference(it) }

        val notifications = category(screen, context)
        SwitchPreferenceCompat(context).apply {
            key = PUSH_TOGGLE_KEY
            setTitle(R.string.settings_push_notifications_toggle)
            // Not persistent, so the checked state is never stored; it is read from the system
            // each time the screen is built and follows notifications turned off outside the app.
            isPersistent = false
            isChecked = NotificationManagerCompat.from(context).areNotificationsEnabled()
            // Takes the switch itself as its first argument, unlike the muted-authors handler,
            // which gets the fragment first.
            onPreferenceClickListener = ActionHandler(this, this@MainSettingsFragment, context)
            isIconSpaceReserved = false
        }.also { notifications.addPreference(it) }
        // Notification settings live in their own sub-screen, opened by fragment name like the
        // general entries.
        notifications.addPreference(subScreen(context, R.string.settings_manage_notifications_title, PushSettings::class.java))

        val about = category(screen, context)
        Preference(context).apply {
            setTitle(R.string.about_screen_privacy_policy)
            // Kind 0 of MainSettingsClickListener; the erase entry below uses kind 1 with the same
            // context and fragment.
            onPreferenceClickListener = MainSettingsClickListener(context, this@MainSettingsFragment, 0.toByte())
            isIconSpaceReserved = false
        }.also { about.addPreference(it) }
        Preference(context).apply {
            setTitle(R.string.settings_erase_content_and_settings)
            onPreferenceClickListener = MainSettingsClickListener(context, this@MainSettingsFragment, 1.toByte())
            isIconSpaceReserved = false
        }.also { about.addPreference(it) }

        // Added after every category, so the footer comes last.
        addPreferenceFooter(screen)
    }

    private fun category(screen: PreferenceScreen, context: Context): PreferenceCategory =
        PreferenceCategory(context).apply {
            // Reserving no icon space on categories and every entry lines all titles up at the
            // left edge.
            isIconSpaceReserved = false
            screen.addPreference(this)
        }

    private fun subScreen(context: Context, titleRes: Int, fragmentClass: Class<*>): Preference =
        Preference(context).apply {
            setTitle(titleRes)
            // Only the class name is stored; the host activity creates the sub-screen from it when
            // the entry is clicked.
            fragment = fragmentClass.name
            isIconSpaceReserved = false
        }

    companion object {
        /**
         * Used both to set the switch's key and to find it again in permissionLauncher's callback,
         * so the two must match.
         */
        const val PUSH_TOGGLE_KEY = "pref_key_push_notifications_toggle"

        /** When the push-notification permission was last asked for at launch (0: never). */
        @JvmField
        val lastPromptTime = PreferenceProperty(AppPreferences.get(), "pref_key_push_permission_last_prompt_time", 0L, LongPreferenceReader, LongPreferenceWriter)

        @JvmField
        val notificationPrompt = NotificationPromptPrefs

        /**
         * Only sets isChecked, which does not call the preference's change listener, so no click
         * handler runs.
         */
        @JvmStatic
        fun setSwitchState(toggle: TwoStatePreference, checked: Boolean) {
            toggle.isChecked = checked
        }

        /**
         * Same effect as setSwitchState: only isChecked changes.
         */
        @JvmStatic
        fun updateToggle(toggle: TwoStatePreference, enabled: Boolean) {
            toggle.isChecked = enabled
        }
    }
}
