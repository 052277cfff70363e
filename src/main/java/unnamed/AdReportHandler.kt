/*
 * Handles the reason picked in the report-ad dialog: the reason goes into the exit event that the
 * dialog's dismiss listener submits, marked successful, and the reported ad is hidden.
 */
package unnamed

import android.content.Context
import android.view.View
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent

class AdReportHandler(
    val context: Context,
    val dialog: ActionDialogHolder,
    val section: Section?,
    val item: FeedItem,
    val view: View,
    val exitEvent: UsageEvent,
    val response: BottomSheetState
) : ReportListener {
    override fun onReport(reason: ReportReason) = report(reason.name)

    fun report(reason: String) {
        exitEvent[UsageEvent.CommonEventData.method] = reason
        response.flag = true
        view.visibility = View.GONE
    }
}

/** One option of the report-ad dialog: ReportClickHandler, whose kind picks the reason it reports. */
class ReportOptionListener(val handler: AdReportHandler, val kind: Byte) : ActionHandler3 by ReportClickHandler(handler, kind)
