/*
 * Reports a snackbar action as an exit usage event for the like-feedback snackbar, including how
 * long the snackbar was up.
 */
package unnamed

import com.google.android.material.snackbar.Snackbar
import flipboard.toolbox.usage.UsageEvent

class LikeFeedbackSnackbarReporter(val startTimeMillis: Long, val response: FeedbackResponse) : Snackbar.Callback() {
    override fun onDismissed(snackbar: Snackbar?, dismissEvent: Int) {
        val event = UsageEvent.create(
            UsageEvent.EventAction.exit,
            UsageEvent.EventCategory.user_comm
        )
        event[UsageEvent.CommonEventData.type] = flipboard.toolbox.usage.UsageEvent.EventDataType.direct_response
        event[UsageEvent.CommonEventData.display_style] = flipboard.toolbox.usage.UsageEvent.DisplayStyle.snackbar
        event[UsageEvent.CommonEventData.item_type] = flipboard.toolbox.usage.UsageEvent.ItemType.like_feedback_snackbar
        // Time since startTimeMillis: a start of 10000 read at 13500 records 3500.
        event[UsageEvent.CommonEventData.time_spent] = System.currentTimeMillis() - startTimeMillis
        // target_id is set only for an accepted response; otherwise the event carries none.
        if (response.handled) event[UsageEvent.CommonEventData.target_id] = flipboard.toolbox.usage.UsageEvent.TargetId.accept
        event.submit()
    }
}
