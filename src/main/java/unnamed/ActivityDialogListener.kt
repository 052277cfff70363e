/*
 * Answers the first-launch prompts' OK button: kind 1 (an account is required) opens the sign-in
 * screen; kind 2 (the smartlink message) only closes.
 */
package unnamed

import android.content.Intent
import flipboard.activities.AccountLoginActivity
import flipboard.activities.FlipboardActivity

class ActivityDialogListener(val activity: FlipboardActivity, val kind: Byte) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        if (kind.toInt() == 1) {
            activity.startActivity(Intent(activity, AccountLoginActivity::class.java).putExtra("extra_nav_from", "firstlaunch"))
        }
    }
}
