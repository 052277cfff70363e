/*
 * Describes a host that owns a scrollable feed list; implementers supply its lifecycle, listener,
 * refresh and saved-state methods. The default showUndoSnackbar offers to take the user back to an
 * earlier position after a scroll to top. The offer appears only when that position reaches the
 * configured threshold. A config flag picks between a locally built snackbar and the user-comms
 * display.
 */
package unnamed

import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent

interface UndoScrollToTopHost {
    fun onCreate(savedInstanceState: Bundle?)
    fun onDestroy()
    fun setListener(listener: TaskDispatcher?)
    fun clear()
    fun isEnabled(): Boolean
    fun setPosition(position: Int)
    fun setScrollable(scrollable: Boolean)
    fun setRefreshing(refreshing: Boolean, indicateRefreshing: Boolean)
    fun isRestored(): Boolean
    fun saveState(): Bundle?
    fun getItems2(): List<Any>?
    fun getRouter(): Section?

    /** Whether the list shows its first page or item. */
    fun isAtStart(): Boolean = true

    fun showUndoSnackbar(view: View, position: Int): Snackbar? {
        // For example, with a threshold of 10, position 9 shows nothing and returns null, while
        // position 10 goes on.
        if (position >= AdConfig.get().getUndoScrollToTopThreshold()) {
            // When the user-comms API is disabled, the snackbar is built here. Otherwise
            // UserCommsDisplay shows the prompt and this method returns null.
            if (AdConfig.get().getDisableUserCommsApi()) {
                val state = BottomSheetState()
                // The creation time and the shared state both go to the snackbar callback.
                val now = System.currentTimeMillis()
                val snackbar = Snackbar.make(
                    view,
                    view.getResources().getText(R.string.undo_scroll_to_top_toast_message),
                    3500
                )
                snackbar.addCallback(UndoSnackbarCallback(now, state))

                // The action holds the host, position and snackbar, so tapping Continue can act on
                // this host at the saved position.
                val listener = ClickAction(state, this, position, snackbar)
                snackbar.setAction(
                    snackbar.context.getText(R.string.continue_button),
                    listener
                )
                snackbar.show()
                // The usage event is logged only on this local path, after the snackbar is already
                // showing.
                val event = UsageEvent.create(
                    UsageEvent.EventAction.enter,
                    UsageEvent.EventCategory.user_comm,
                )
                event.set(
                    UsageEvent.CommonEventData.type,
                    UsageEvent.EventDataType.direct_response
                )
                event.set(
                    UsageEvent.CommonEventData.display_style,
                    UsageEvent.DisplayStyle.snackbar
                )
                event.set(
                    UsageEvent.CommonEventData.item_type,
                    "continue_where_you_left_off_snackbar"
                )
                event.submit()
                return snackbar
            } else {
                val obtainContext = view.getContext()
                val entry = HostPositionAction(this, position, 3)
                UserCommsDisplay.show(obtainContext, "continue_where_you_left_off_snackbar", null, entry)
            }
        }
        // The method returns null both below the threshold and when the user-comms display handles
        // the prompt.
        return null
    }
}
