/*
 * Handles a tap on a story roundup item by opening it in a custom tab when it converts to a valid
 * item, then logging an enter event either way.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import flipboard.model.FeedItem
import flipboard.model.toValidItem
import flipboard.toolbox.usage.UsageEvent
import flipboard.toolbox.usage.UsageEvent.CommonEventData
import flipboard.toolbox.usage.UsageEvent.EventAction
import flipboard.toolbox.usage.UsageEvent.EventCategory

class ItemClickListener(
        val item: FeedItem,
        val viewHolder: RecyclerView.ViewHolder,
        val callbacks: ItemCallbacks,
        val indexInSection: Int,
        val totalItemsCount: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val validItem = item.toValidItem()
        if (validItem != null) {
            // Assumes the holder is a RoundupViewHolder; any other type throws here.
            val holder = viewHolder as RoundupViewHolder
            val activity = ToastUtils.findActivity(holder.contentView)
            // The position is passed one-based, so the first item reports 1.
            FlipboardHelpers.openCustomTab(validItem, callbacks.section, indexInSection + 1, activity, false, holder.contentView, "story_roundup")
        }
        // Logged even when the item was invalid and nothing opened; view_count carries the total
        // item count.
        val section = callbacks.section
        val event = UsageEvent.create(EventAction.enter, EventCategory.general)
        event.set(CommonEventData.section_id, section.toc.remoteid)
        event.set(CommonEventData.partner_id, section.partnerId)
        event.set(CommonEventData.item_partner_id, item.partnerID)
        event.set(CommonEventData.nav_from, "story_roundup")
        event.set(CommonEventData.view_count, totalItemsCount)
        event.submit()
    }
}
