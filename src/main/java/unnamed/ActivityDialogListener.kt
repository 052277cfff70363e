/*
 * Answers the first-launch prompts' OK button: kind 1 (an account is required) opens the sign-in
 * screen; kind 2 (the smartlink message) only closes; kind 3 (posting needs a public profile)
 * makes the signed-in account's profile public.
 */
package unnamed

import android.content.Intent
import flipboard.activities.AccountLoginActivity
import flipboard.activities.FlipboardActivity

class ActivityDialogListener(val activity: FlipboardActivity, val kind: Byte) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        if (kind.toInt() == 1) {
            activity.startActivity(Intent(activity, AccountLoginActivity::class.java).putExtra("extra_nav_from", "firstlaunch"))
        } else if (kind.toInt() == 3) {
            AppSessionManager.instance.currentAccount.isPrivate = false
        }
    }
}
