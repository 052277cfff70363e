/*
 * Social actions put off until the user has logged in: each runs again once the login screen
 * reports success, and does nothing otherwise.
 */
package unnamed

import android.content.Context
import android.view.View
import flipboard.activities.FlipboardActivity
import flipboard.model.FeedItem

/** Why the login screen was opened (kind) and the promoted item's metadata, if any. */
class LoginContext(val kind: Int, val promotedMetadata: String?)

class PendingLikeAction(
    private val activity: FlipboardActivity,
    private val section: Section,
    private val item: FeedItem,
    private val navFrom: String,
    private val anchorView: View?,
    private val serviceId: String?
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        if ((result as SignInResult).success) {
            SocialHelper.likeItem(activity, section, item, navFrom, anchorView, serviceId, false)
        }
        return Unit
    }
}

class PendingFlipAction(
    private val activity: FlipboardActivity,
    private val serviceId: String,
    private val section: Section?,
    private val item: FeedItem,
    private val navFrom: String,
    private val promotedMetadata: String?,
    private val isPromoted: Boolean
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        if ((result as SignInResult).success) {
            SocialHelper.flipItem(activity, serviceId, section, item, navFrom, promotedMetadata, isPromoted, false)
        }
        return Unit
    }
}

class PendingComposeFlipAction(
    private val context: Context,
    private val itemSourceUrl: String?,
    private val section: Section?,
    private val navFrom: String,
    private val promotedMetadata: String?
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        if ((result as SignInResult).success) {
            SocialHelper.composeFlipItem(context, itemSourceUrl, section, navFrom, promotedMetadata)
        }
        return Unit
    }
}
