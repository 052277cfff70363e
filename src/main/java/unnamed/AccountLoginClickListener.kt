/*
 * Clicks on AccountLoginActivity, by kind: 0 skip leaves the screen, 1 opens the email screen,
 * 2 (the password step's login link) asks the back end to mail a login link to the typed address
 * and shows the check-your-email screen, 3 to 6 sign in with Google, Facebook, Twitter or Samsung,
 * 7 (the password step's help link) opens the account help, 8 is the email screen's next button,
 * which signs in or signs up once a password is asked for and otherwise checks the typed email or
 * username, 9 (the details screen's next button) saves the new account's name, username, bio and
 * chosen avatar and closes the screen as a new account's.
 */
package unnamed

import android.view.View
import flipboard.activities.AccountLoginActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class AccountLoginClickListener(val activity: AccountLoginActivity, val kind: Byte) : View.OnClickListener {
    private val providers = arrayOf(SocialProvider.google, SocialProvider.facebook, SocialProvider.twitter, SocialProvider.samsung)

    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> activity.finish()
            1 -> activity.showEmailScreen()
            2 -> FlapExtensions.subscribeAndForget(
                AppSessionManager.instance.flapClient().api().sendLoginLink(activity.usernameOrEmailEditText.text.toString().trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        if (it.success) activity.showScreen(AccountLoginScreen.LOGIN_LINK_CHECK_EMAIL)
                        else activity.showLoginError(it.errormessage, true)
                    }
                    .doOnError { activity.showLoginError(null, true) }
            )
            3, 4, 5, 6 -> activity.loginHelper.launchLogin(
                providers[kind - 3], activity.inFirstLaunch, activity.loginOnly, activity.navFrom
            )
            7 -> LinkHelper.openUrl(
                activity, null,
                AppSessionManager.instance.applyStringReplacements(AdConfig.get().getAccountHelpURLString()),
                activity.navFrom
            )
            8 -> {
                val state = activity.loginViewModel.inputState
                if (state == SignupStep.INPUT_PASSWORD_LOGIN || state == SignupStep.INPUT_PASSWORD_SIGNUP) {
                    activity.submitLogin()
                } else {
                    activity.checkEmailOrUsername()
                }
            }
            9 -> {
                val name = activity.fullNameEditText.text.toString().trim()
                val bio = activity.userBioEditText.text.toString().trim()
                activity.detailsNextButton.showLoading(null)
                FlapExtensions.subscribeAndForget(
                    AppSessionManager.instance
                        .updateProfile(name, activity.avatarPicker?.value, bio, activity.usernameEditText.text.toString().trim())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            activity.detailsNextButton.showContent()
                            if (it.success) {
                                AppPreferences.get().edit().remove("pref_pending_account_details").apply()
                                activity.finishWithResult(false)
                            } else {
                                activity.showLoginError(it.errormessage, false)
                            }
                        }
                        .doOnError {
                            activity.detailsNextButton.showContent()
                            activity.showLoginError(null, false)
                        }
                )
            }
        }
    }
}
