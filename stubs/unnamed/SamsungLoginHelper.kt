/*
 * Stand-in for the Samsung account sign-in (its SDK is not served): a sign-in attempt is reported
 * to the listener as an error, so the login screen stays usable with its other providers.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import flipboard.activities.FlipboardActivity

class SamsungLoginHelper(val listener: SsoLoginListener) : ExternalLoginHandler {
    override fun launch(activity: FlipboardActivity) {
        listener.onServiceLoginError("samsung", null, "samsung_sign_in_unavailable")
    }

    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
