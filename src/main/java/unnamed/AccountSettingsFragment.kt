/*
 * Builds the account settings screen in code from preference categories: account actions, an
 * optional federation group and log out. The finished screen is then handed to t. Each category is
 * attached to the screen before its own preferences are added to it.
 */
package unnamed

import android.content.Intent
import android.os.Handler

import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat

import flipboard.activities.EditProfileActivity
import flipboard.app.R
import flipboard.preference.FLPreferenceCategory

class AccountSettingsFragment : PreferenceFragmentBase() {

    override fun onCreatePreferences() {
        val c = requireContext()
        val screen = b.a(c)

        FLPreferenceCategory(c, null).apply account@{
            noMargins = true
            y()
            screen.I(this)

            Preference(c, null).apply {
                D(R.string.change_email)
                f = AppPreferenceHandler(c, 0.toByte())
                y()
                this@account.I(this)
            }

            Preference(c, null).apply {
                D(R.string.update_password)
                f = AppPreferenceHandler(c, 1.toByte())
                y()
                this@account.I(this)
            }

            Preference(c, null).apply {
                D(R.string.edit_profile)
                F = Intent(c, EditProfileActivity::class.java)
                y()
                this@account.I(this)
            }

            SwitchPreferenceCompat(c, null).apply {
                // Starts in the user's current private state.
                I(AppSessionManager.instance.currentUser().isPrivate)
                D(R.string.privacy_settings_switch_title)
                f = AuthFlowHandler(2.toByte(), c, this)
                y()
                this@account.I(this)
            }
        }

        // Eligibility gates the whole group: config or session access counts only for an eligible
        // user, so an ineligible user never sees it.
        var showActivityPubSettings = AppSessionManager.instance.currentUser().activityPubEligible
        if (showActivityPubSettings) {
            showActivityPubSettings = AppConfig.get().enableActivityPubFeatures
                    || AppSessionManager.instance.hasActivityPubAccess()
        }
        if (showActivityPubSettings) {
            FLPreferenceCategory(c, null).apply activityPub@{
                noMargins = true
                y()
                screen.I(this)

                SwitchPreferenceCompat(c, null).apply federation@{
                    I(AppSessionManager.instance.currentUser().federationEnabled)
                    D(R.string.activity_pub_federation_toggle)
                    y()
                    this@activityPub.I(this)

                    val flipboard = AccountLookup.findAccount(
                        AppSessionManager.instance,
                        "flipboard"
                    )
                    // Without the account or a screen name, the switch stays on screen but the
                    // username row is skipped.
                    if (flipboard == null) return@federation
                    val screenname = flipboard.userInfo.screenname ?: return@federation
                    // e.g. screen name jo gives @jo@ followed by the fixed domain.
                    val socialAccount = "@$screenname@flipboard.com"

                    // Once built, this row is passed to the switch's ChannelHandler, so the
                    // switch's handler holds the row.
                    Preference(c, null).apply {
                        // Show only while federation is on, refreshing the list when visibility changes
                        val federationOn = this@federation.h0
                        if (Q != federationOn) {
                            Q = federationOn
                            val listener = a0
                            if (listener != null) {
                                val handler: Handler = listener.h
                                val syncRunnable = listener.i
                                handler.removeCallbacks(syncRunnable)
                                handler.post(syncRunnable)
                            }
                        }

                        D(R.string.federated_username_copy)
                        B(socialAccount)
                        f = AuthFlowHandler(c, socialAccount, 1.toByte())

                        y()
                        this@activityPub.I(this)
                    }.let { f = ChannelHandler(this, c, it, 0.toByte()) }

                }
            }
        }

        FLPreferenceCategory(c, null).apply logOut@{
            noMargins = true
            y()
            screen.I(this)

            Preference(c, null).apply {
                D(R.string.log_out)
                // The handler receives the fragment itself, not just its context.
                f = AuthFlowHandler(c, this@AccountSettingsFragment, 0.toByte())
                y()
                this@logOut.I(this)
            }
        }

        t(screen)
    }
}
