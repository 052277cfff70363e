package unnamed

import android.app.Activity
import android.content.Intent
import flipboard.activities.AccountLoginActivity
import flipboard.activities.FlipboardActivity

/** Entry points that start app flows from any screen. */
object AppEvent {
    /**
     * Opens the account login screen for [requestCode]; when it closes, [onResult] gets a
     * SignInResult that is successful when the screen returned RESULT_OK. The first-launch callers
     * (cover, topic picker) pass true, true, false: a new user can sign up there as well as log in.
     */
    @JvmStatic
    fun startLogin(
        companion: AccountLoginActivity.Companion,
        activity: FlipboardActivity,
        navFrom: String,
        origin: Any?,
        inFirstLaunch: Boolean,
        showSkipButton: Boolean,
        loginOnly: Boolean,
        requestCode: Int,
        onResult: ((Any?) -> Any?)?
    ) {
        val intent = Intent(activity, AccountLoginActivity::class.java)
            .putExtra("extra_nav_from", navFrom)
            .putExtra("extra_is_login_only", loginOnly)
            .putExtra("in_first_launch", inFirstLaunch)
            .putExtra("extra_show_skip_button", showSkipButton)
        val callback = onResult?.let { handler ->
            ActivityResultCallback { resultCode, data -> handler(SignInResult(resultCode == Activity.RESULT_OK, data)) }
        }
        activity.startActivityWithCallback(intent, requestCode, callback, null)
    }
}

/**
 * Opens the login screen for an action that needs an account, worded by [reason]; when it closes,
 * [onResult] gets a SignInResult that is successful when the screen returned RESULT_OK.
 */
fun AccountLoginActivity.Companion.launchLogin(
    activity: FlipboardActivity,
    navFrom: String,
    reason: TitleProvider,
    onResult: (SignInResult) -> Unit
) {
    val intent = Intent(activity, AccountLoginActivity::class.java)
        .putExtra("extra_nav_from", navFrom)
        .putExtra("briefing_action_type", reason.actionType)
        .putExtra("briefing_topic_name", reason.topicName)
    activity.startActivityWithCallback(intent, 123, ActivityResultCallback { resultCode, data ->
        onResult(SignInResult(resultCode == Activity.RESULT_OK, data))
    }, null)
}
