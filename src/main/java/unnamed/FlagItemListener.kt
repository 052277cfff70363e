/*
 * Cancelling a notification's report sheet: logs the report as not sent.
 */
package unnamed

import android.content.DialogInterface
import flipboard.model.FeedItem

class FlagItemListener(val holder: NotificationViewHolder, val item: FeedItem, val section: Section) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) = NotificationViewHolder.logReportEvent(item, section, false, null)
}
