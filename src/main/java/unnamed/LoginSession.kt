package unnamed

/** Published on FlipboardLoginTracker.loginEvents when the user signed in or up. */
class LoginEvent

/** How the last sign-in of this run ended. */
object LoginSession {
    @JvmField
    var loggedIntoExistingAccount = false
}

/** Announces that the app's account changed to another user. */
object AccountChangeNotifier {
    @JvmStatic
    fun onUserChanged(userId: String?, signedIn: Boolean) {
        FlipboardLoginTracker.accountChanges.post(userId ?: "")
    }
}

/** The onboarding step the app is at, kept in the app preferences (-1 when none runs); a logout clears it. */
object OnboardingFlow {
    @JvmStatic
    fun start(step: Int) {
        AppPreferences.get().edit().putInt("flipboard.app.PREF_KEY_ONBOARDING_STATE", step).apply()
    }
}

object FlapExtensions {
    /** Subscribes for the side effects alone: values and errors are dropped here. */
    @JvmStatic
    fun subscribeAndForget(source: io.reactivex.rxjava3.core.Observable<*>) {
        source.subscribe({}, {})
    }
}

object DialogUtil {
    /** A plain error dialog with an OK button. */
    @JvmStatic
    fun showErrorDialog(activity: android.app.Activity, title: String, message: String?, cancelable: Boolean) {
        AlertBuilder(activity, 0).setTitleText(title).setMessage(message).setCancelable(cancelable)
            .setPositiveButton(flipboard.app.R.string.ok_button, null).show()
    }
}
