package unnamed

import android.content.Context
import flipboard.activities.FlipboardActivity

/** A third-party sign-in the account login screen can start; its result comes back through onActivityResult. */
interface ExternalLoginHandler : ActivityResultHandler {
    fun launch(activity: FlipboardActivity)
}

/** A device credential store that can keep a signed-in email and password, then runs [onDone]. */
interface SsoAuthProps {
    fun tryLoginIfNoAuth(context: Context, email: String, password: String, onDone: () -> Unit)
}
