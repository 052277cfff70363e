/*
 * Opens the profile of a notification's author when its avatar is tapped: the author's section
 * link when the item has one, else the section of the item's user on its service.
 */
package unnamed

import android.content.Context
import android.view.View
import flipboard.model.FeedItem

class AvatarClickListener(val holder: NotificationViewHolder, val context: Context, val item: FeedItem) : View.OnClickListener {
    override fun onClick(view: View) {
        val authorLink = item.authorSectionLink
        val userId = item.userid
        val service = item.service
        val navigator = when {
            authorLink != null -> SectionNavigatorFactory.fromLink(authorLink)
            userId != null && service != null -> SectionNavigator.forRemoteId(StringUtils.buildRemoteId(userId, service))
            else -> return
        }
        SectionNavigator.startSection(navigator, context, "notification_list", null, null, null, null, 0)
    }
}
