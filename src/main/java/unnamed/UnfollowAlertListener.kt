/*
 * The unfollow button of the remove-subscription alert: unfollows the section on the current
 * account.
 */
package unnamed

import flipboard.activities.FlipboardActivity
import flipboard.gui.FollowButton
import flipboard.model.Ad

class UnfollowAlertListener(
    private val section: Section,
    private val from: String,
    private val ad: Ad?,
    button: FollowButton,
    activity: FlipboardActivity
) : ComposeSupport() {
    override fun onFragmentResumed(fragment: BaseDialogFragment) {
        AppSessionManager.instance.currentAccount.unfollowSection(section, from, null, ad, null)
    }
}
