/*
 * Clicks on AccountLoginActivity, by kind: 0 skip leaves the screen, 1 opens the email screen,
 * 2 opens it for logging in only, 3 to 6 sign in with Google, Facebook, Twitter or Samsung, 8 is
 * the email screen's next button, which signs in or signs up once a password is asked for and
 * otherwise checks the typed email or username.
 */
package unnamed

import android.view.View
import flipboard.activities.AccountLoginActivity

class AccountLoginClickListener(val activity: AccountLoginActivity, val kind: Byte) : View.OnClickListener {
    private val providers = arrayOf(SocialProvider.google, SocialProvider.facebook, SocialProvider.twitter, SocialProvider.samsung)

    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> activity.finish()
            1 -> activity.showEmailScreen()
            2 -> {
                activity.defaultInputState = SignupStep.INPUT_EMAIL_LOGIN_ONLY
                activity.showInputState(SignupStep.INPUT_EMAIL_LOGIN_ONLY)
                activity.showEmailScreen()
            }
            3, 4, 5, 6 -> activity.loginHelper.launchLogin(
                providers[kind - 3], activity.inFirstLaunch, activity.loginOnly, activity.navFrom
            )
            8 -> {
                val state = activity.loginViewModel.inputState
                if (state == SignupStep.INPUT_PASSWORD_LOGIN || state == SignupStep.INPUT_PASSWORD_SIGNUP) {
                    activity.submitLogin()
                } else {
                    activity.checkEmailOrUsername()
                }
            }
        }
    }
}
