/*
 * One reason row of a notification's report sheet (kind 0 offensive, 1 explicit, 2 objectionable):
 * opens the row's flag confirmation with that reason.
 */
package unnamed

import flipboard.model.FeedItem

class NotificationReportAction(val holder: NotificationViewHolder, val item: FeedItem, val section: Section, val kind: Byte) : (Any?) -> Any? {
    override fun invoke(option: Any?): Any? {
        holder.showFlagDialog(holder.activity, item, section, listOf("offensive", "nsfw", "objectionable")[kind.toInt()])
        return Unit
    }
}
