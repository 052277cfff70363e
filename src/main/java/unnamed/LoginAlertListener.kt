/*
 * The OK button of the login alert shown before following a profile: opens the login screen, and
 * after a successful login tries the follow again.
 */
package unnamed

import flipboard.activities.AccountLoginActivity
import flipboard.gui.FollowButton

class LoginAlertListener(
    private val button: FollowButton,
    private val section: Section,
    private val following: Boolean
) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        AccountLoginActivity.launchLogin(ToastUtils.activityOf(button), button.from, TitleProvider(1, section.getTitleForDisplay())) { result ->
            if (result.success) button.setFollowing(following)
        }
    }
}
