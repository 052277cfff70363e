/*
 * Builds the account settings screen in code from preference categories: account actions, an
 * optional federation group and log out. The finished screen is then set as the preference screen. Each category is
 * attached to the screen before its own preferences are added to it.
 */
package unnamed

import android.content.Intent

import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat

import flipboard.activities.EditProfileActivity
import flipboard.app.R
import flipboard.preference.FLPreferenceCategory

class AccountSettingsFragment : PreferenceFragmentBase() {

    override fun onCreatePreferences() {
        val c = requireContext()
        val screen = preferenceManager.createPreferenceScreen(c)

        FLPreferenceCategory(c, null).apply account@{
            removeMargins = true
            isIconSpaceReserved = false
            screen.addPreference(this)

            Preference(c, null).apply {
                setTitle(R.string.change_email)
                onPreferenceClickListener = AppPreferenceHandler(c, 0.toByte())
                isIconSpaceReserved = false
                this@account.addPreference(this)
            }

            Preference(c, null).apply {
                setTitle(R.string.update_password)
                onPreferenceClickListener = AppPreferenceHandler(c, 1.toByte())
                isIconSpaceReserved = false
                this@account.addPreference(this)
            }

            Preference(c, null).apply {
                setTitle(R.string.edit_profile)
                intent = Intent(c, EditProfileActivity::class.java)
                isIconSpaceReserved = false
                this@account.addPreference(this)
            }

            SwitchPreferenceCompat(c, null).apply {
                // Starts in the user's current private state.
                isChecked = AppSessionManager.instance.currentAccount.isPrivate
                setTitle(R.string.privacy_settings_switch_title)
                onPreferenceClickListener = ActionWrapper(2.toByte(), c, this)
                isIconSpaceReserved = false
                this@account.addPreference(this)
            }
        }

        // Eligibility gates the whole group: config or session access counts only for an eligible
        // user, so an ineligible user never sees it.
        var showActivityPubSettings = AppSessionManager.instance.currentAccount.apEligible
        if (showActivityPubSettings) {
            showActivityPubSettings = AdConfig.getInstance().enableActivityPubFeatures
                    || AppSessionManager.instance.isFeatureEnabled()
        }
        if (showActivityPubSettings) {
            FLPreferenceCategory(c, null).apply activityPub@{
                removeMargins = true
                isIconSpaceReserved = false
                screen.addPreference(this)

                SwitchPreferenceCompat(c, null).apply federation@{
                    isChecked = AppSessionManager.instance.currentAccount.apEnabled
                    setTitle(R.string.activity_pub_federation_toggle)
                    isIconSpaceReserved = false
                    this@activityPub.addPreference(this)

                    val flipboard = AppSessionManager.instance.currentAccount.findAccountByService(
                        "flipboard"
                    )
                    // Without the account or a screen name, the switch stays on screen but the
                    // username row is skipped.
                    if (flipboard == null) return@federation
                    val screenname = flipboard.userService.screenname ?: return@federation
                    // e.g. screen name jo gives @jo@ followed by the fixed domain.
                    val socialAccount = "@$screenname@flipboard.com"

                    // Once built, this row is passed to the switch's ChannelHandler, so the
                    // switch's handler holds the row.
                    Preference(c, null).apply {
                        // Show only while federation is on, refreshing the list when visibility changes
                        val federationOn = this@federation.isChecked
                        isVisible = federationOn

                        setTitle(R.string.federated_username_copy)
                        summary = socialAccount
                        onPreferenceClickListener = ActionWrapper(c, socialAccount, 1.toByte())

                        isIconSpaceReserved = false
                        this@activityPub.addPreference(this)
                    }.let { onPreferenceClickListener = ActionHandler(this, c, it, 0.toByte()) }

                }
            }
        }

        FLPreferenceCategory(c, null).apply logOut@{
            removeMargins = true
            isIconSpaceReserved = false
            screen.addPreference(this)

            Preference(c, null).apply {
                setTitle(R.string.log_out)
                // The handler receives the fragment itself, not just its context.
                onPreferenceClickListener = ActionWrapper(c, this@AccountSettingsFragment, 0.toByte())
                isIconSpaceReserved = false
                this@logOut.addPreference(this)
            }
        }

        preferenceScreen = screen
    }
}
