/*
 * Logs the exit of the "continue where you left off" snackbar: how long it was shown and whether
 * its action was tapped (the shared state's flag).
 */
package unnamed

import com.google.android.material.snackbar.Snackbar
import flipboard.toolbox.usage.UsageEvent

class UndoSnackbarCallback(
    val shownAt: Long,
    val state: BottomSheetState
) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        val exit = UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.user_comm)
        exit.set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.direct_response)
        exit.set(UsageEvent.CommonEventData.display_style, UsageEvent.DisplayStyle.snackbar)
        exit.set(UsageEvent.CommonEventData.item_type, "continue_where_you_left_off_snackbar")
        exit.set(UsageEvent.CommonEventData.time_spent, System.currentTimeMillis() - shownAt)
        exit.set(UsageEvent.CommonEventData.success, if (state.flag) 1 else 0)
        exit.submit()
    }
}
