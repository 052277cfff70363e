/*
 * Shows a local hint tooltip at an anchor view, for when the server's user comms are turned off,
 * keeps it in ref and records its display like a user comm.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import flipboard.toolbox.usage.UsageEvent

class TooltipRunnable(
    val context: Context,
    val anchor: View,
    @StringRes val messageRes: Int,
    val ref: ValueRef<Any?>,
    val itemType: UsageEvent.ItemType
) : Runnable {
    override fun run() {
        val tooltip = Tooltip(context, anchor, TooltipPosition.VERTICAL, false, null, messageRes, false, null, null)
        ref.value = tooltip
        tooltip.show()
        UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.user_comm)
            .set(UsageEvent.CommonEventData.item_type, itemType)
            .submit()
    }
}
