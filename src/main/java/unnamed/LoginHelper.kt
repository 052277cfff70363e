/*
 * Starts a third-party login for the account login screen. Every call first submits a tap usage
 * event. Twitter then gets a dialog saying its sign-in is retired, and the call stops there.
 * Otherwise, with a network the request goes to the launcher field for the provider, and without
 * one an error dialog is shown and a display_error event is logged. The launcher fields are
 * nullable and assigned from outside, so a provider whose launcher is unset is silently ignored.
 */
package unnamed

import flipboard.activities.AccountLoginActivity
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent

class LoginHelper(val activity: AccountLoginActivity, val otherActivity: AccountLoginActivity) {
    var googleLauncher: GoogleAuthHandler? = null
    var facebookLauncher: FacebookLoginHelper? = null
    var samsungLauncher: SamsungLoginHelper? = null

    /** Offers to keep a signed-in email and password in the device's credential store; none is set up. */
    var ssoAuthProps: SsoAuthProps? = null
    val context: android.content.Context get() = activity

    /**
     * Authenticate using third party.
     */
    fun launchLogin(service: SocialProvider, isContinue: Boolean, fromSignIn: Boolean, eventDataNavFrom: String) {
        // Test builds log under a separate first-launch category.
        val category = if (AppSessionManager.instance.isTestBuild) {
            UsageEvent.EventCategory.branch_firstlaunch
        } else {
            UsageEvent.EventCategory.firstlaunch
        }
        // A continue tap reports nav_from "continue" and an unknown method, whatever
        // eventDataNavFrom holds.
        UsageEvent.create(UsageEvent.EventAction.tap_action, category).set(
            UsageEvent.CommonEventData.nav_from,
            if (isContinue) "continue" else eventDataNavFrom
        ).set(
            UsageEvent.CommonEventData.method,
            if (isContinue) UsageEvent.MethodEventData.unknown else FirstLaunchUtils.userMethodEventData
        ).set(
            UsageEvent.CommonEventData.target_id,
            service
        ).set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.connect).submit()
        // Checked before network availability, so the retired-Twitter dialog appears even when
        // offline.
        if (service == SocialProvider.twitter) {
            val d = AlertDialogBuilder()
            d.setTitleRes(R.string.login_twitter_sso_no_longer_supported_title)
            d.setMessage(R.string.login_twitter_sso_no_longer_supported_msg)
            d.setPositiveButton(R.string.help_button)
            d.setNegativeButton(R.string.ok_button)
            d.listener = TwitterSignInRetiredListener(this, eventDataNavFrom)
            d.show(activity.supportFragmentManager, "twitter_sign_in_retired")
            return
        }
        if (AppSessionManager.instance.syncManager.isConnected()) {
            // Exhaustive over SocialProvider; flipboard and twitter map to null, so no launcher
            // runs for them.
            val launcher = when (service) {
                SocialProvider.google -> googleLauncher
                SocialProvider.facebook -> facebookLauncher
                SocialProvider.samsung -> samsungLauncher
                SocialProvider.flipboard, SocialProvider.twitter -> null
            }
            launcher?.launch(activity)
        } else {
            val d = AlertDialogBuilder()
            d.setTitleRes(R.string.network_not_available)
            d.setMessage(R.string.audio_error_message_check_internet_connection)
            d.setPositiveButton(R.string.ok_button)
            d.show(activity.supportFragmentManager, "no_network")
            // nav_from is "signin" or "signup", depending on fromSignIn.
            UsageEvent.create(
                UsageEvent.EventAction.display_error, UsageEvent.EventCategory.general
            ).set(
                UsageEvent.CommonEventData.type,
                "no_network"
            ).set(
                UsageEvent.CommonEventData.target_id,
                service
            ).set(
                UsageEvent.CommonEventData.nav_from,
                if (fromSignIn) "signin" else "signup"
            ).submit()
        }
    }

}
