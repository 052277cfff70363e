/*
 * Shows the "see more from this publisher" user comm after a like, anchored on the liked item's
 * view, with the publisher's title in its text; accepting it follows the publisher.
 */
package unnamed

import android.view.View
import flipboard.activities.FlipboardActivity
import flipboard.model.FeedSectionLink
import flipboard.model.UserCommsItem
import unnamed.UserCommsDisplay.formatString

class LikeFeedbackUserComm(val link: FeedSectionLink, val activity: FlipboardActivity, val anchorView: View) : (UserCommsItem) -> Any? {
    override fun invoke(item: UserCommsItem): Any? {
        val user = AppSessionManager.instance.currentUser()
        UserCommsDisplay.display(item, activity, anchorView, titleText = item.title.formatString(link.title),
            bodyText = item.description.formatString(link.title),
            clickHandler = { _, _ -> user.followAuthor(user.getOrCreateSectionFromFeedLink(link), "snackbar", null, null, null) })
        return Unit
    }
}
