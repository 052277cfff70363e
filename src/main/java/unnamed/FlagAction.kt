/*
 * One answer to the flag-inappropriate dialog of a notification row: a confirmed flag opens the
 * item's flag screen; both answers are logged as a report event.
 */
package unnamed

import flipboard.model.FeedItem

/** An action run when the user answers a comment or flag prompt. */
typealias CommentAction = () -> Unit

class FlagAction(
    val holder: NotificationViewHolder,
    val item: FeedItem,
    val section: Section,
    val navFrom: String,
    val confirmed: Boolean
) : () -> Unit {
    override fun invoke() {
        if (confirmed) {
            holder.flagItem(section, item)
        }
        NotificationViewHolder.logReportEvent(item, section, confirmed, navFrom)
    }
}
