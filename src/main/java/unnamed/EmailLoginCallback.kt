/*
 * Handles email login callbacks for AccountLoginActivity. On an account check result it marks the
 * login as user-requested, submits an exit usage event tagged as existing or new user, and submits
 * a first-launch exit event. It then finishes the activity for an existing account, or shows a new
 * one the details screen (DeferredAction2 kind 0), going through an SSO attempt when SSO
 * properties and credentials are both available.
 */
package unnamed

import flipboard.activities.AccountLoginActivity
import flipboard.toolbox.usage.UsageEvent

class EmailLoginCallback(
    val activity: AccountLoginActivity,
    val isSignup: Boolean
) : LoginListener {

    override fun onLoginFailed(email: String?) {
        activity.emailNextButton.showContent()
        activity.showLoginError(email, isSignup)
    }

    override fun onLoginComplete(accountProviderType: SocialProvider, isChecked: Boolean, cookies: LoginCredentials?) {
        activity.loginViewModel.isUserRequestedLogin = true
        UsageEvent.create(UsageEvent.EventAction.exit, activity.usageCategory)
            .set(UsageEvent.CommonEventData.type, AccountLoginScreen.EMAIL_INPUT.usageName)
            .set(UsageEvent.CommonEventData.method,
                if (isChecked) UsageEvent.MethodEventData.existing_user
                else UsageEvent.MethodEventData.new_user)
            .set(UsageEvent.CommonEventData.success, 1)
            .submit()

        FirstLaunchUtils.submitExitEvent(
            activity.inFirstLaunch, activity.usageCategory,
            activity.loginViewModel.screen.usageName,
            activity.navFrom, accountProviderType, isChecked, cookies, 1)

        if (!isSignup) {
            // Recorded only on the login path; signup leaves LoginState untouched.
            LoginSession.loggedIntoExistingAccount = isChecked
        }
        val helper = activity.loginHelper
        @Suppress("UNCHECKED_CAST")
        val tryToLoginToSso = DeferredAction2(activity, isChecked, 0.toByte()) as () -> Unit
        val ssoAuthProps = helper.ssoAuthProps
        // When both are present, finishing is handed to tryLoginIfNoAuth as its callback instead
        // of being called here, and the method returns.
        if (ssoAuthProps != null && cookies != null) {
            ssoAuthProps.tryLoginIfNoAuth(
                helper.context, cookies.email as String, cookies.password as String, tryToLoginToSso)
            return
        }
        tryToLoginToSso()
    }
}
