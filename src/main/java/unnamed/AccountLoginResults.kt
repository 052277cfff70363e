/*
 * The Rx callbacks of AccountLoginActivity and its email login: results of the email or username
 * check, of a failed sign-up, of single sign-on and of a login link. Sign-in responses go to
 * AuthFlow, which tells the LoginListener how it ended.
 */
package unnamed

import flipboard.activities.AccountLoginActivity
import flipboard.app.R
import flipboard.model.UserInfo
import flipboard.model.flapresponse.CheckUsernameResponse
import io.reactivex.rxjava3.functions.Action as RxAction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate

/** The end of an email (kind 0) or username (kind 1) check: the next button is usable again; a failure also says so. */
class CheckResultHandler(val activity: AccountLoginActivity, val kind: Byte) : Consumer<Throwable>, RxAction {
    override fun accept(error: Throwable) {
        activity.emailNextButton.showContent()
        ToastUtils.showToast(R.string.please_try_again_later, activity)
    }

    override fun run() {
        activity.emailNextButton.showContent()
    }
}

/** Passes a username check only while the field still holds the checked [username]. */
class UsernameCheckMapper(val activity: AccountLoginActivity, val username: String, val kind: Byte) : Predicate<CheckUsernameResponse> {
    override fun test(response: CheckUsernameResponse): Boolean =
        activity.usernameOrEmailEditText.text.toString() == username
}

/** A failed request to create an account (kind 2). */
class RegisterErrorHandler(val listener: LoginListener, val kind: Byte) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AuthFlow.reportLoginFailure(listener, SocialProvider.flipboard, null, "network_error", false)
    }
}

/** The answer (kind 0) or failure (kind 1) of signing in or up with a [service] token. */
class SsoLoginCallback(val activity: AccountLoginActivity, val service: SocialProvider, val loginOnly: Boolean, val kind: Byte) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind.toInt() == 0) {
            AuthFlow.handleLoginResponse(value as UserInfo, null, activity)
        } else {
            AuthFlow.reportLoginFailure(activity, service, null, "network_error", loginOnly)
        }
    }
}

/** A failed login-link sign-in. */
class LoginResultCallback(val activity: AccountLoginActivity) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AuthFlow.reportLoginFailure(activity, SocialProvider.flipboard, null, "network_error", true)
    }
}

/** Kind 2: whatever comes in, goes on with [source] (for flatMap). */
class ReturnSource<T : Any>(val source: io.reactivex.rxjava3.core.Observable<T>, val kind: Byte) :
    io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.Observable<T>> {
    override fun apply(value: Any): io.reactivex.rxjava3.core.Observable<T> = source
}
