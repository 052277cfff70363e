/*
 * Collects, as rows of a related list, the items a reader is shown after a source item (MultiRoleHolder kind 15
 * hears the item events): items the filter excludes and the source itself stay out, a shown container item gives
 * its children, and an item hidden while the tracker is inactive empties the list. The list's adapter makes the
 * rows' views. (The kind's ItemEvent is RelatedItemEvent here: ItemEvent is the mute event.)
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import flipboard.model.FeedItem
import flipboard.model.toValidItem

/** An item event a related-items tracker hears; `active` says whether the reader is on the item's feed now. */
interface RelatedItemEvent {
    val active: Boolean
}

class ItemShownEvent(@JvmField val item: FeedItem, override val active: Boolean) : RelatedItemEvent

/** One related item of the list. */
class RelatedEntryRow(@JvmField val entry: ValidItem)

class RelatedItemsTracker(
    @JvmField val sourceItem: FeedItem,
    @JvmField val filter: Filter,
    @JvmField val adapter: RowsAdapter,
) {
    fun interface Filter {
        fun isExcluded(item: FeedItem): Boolean
    }

    /** The related list's adapter: its rows; the list's own subclass makes and binds their views. */
    abstract class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val rows = ArrayList<Any?>()

        override fun getItemCount() = rows.size
    }

    fun reset() {
        adapter.rows.clear()
        adapter.notifyDataSetChanged()
    }

    companion object {
        /** The item as a related entry, or null when it is no valid item. */
        @JvmStatic
        fun toEntry(item: FeedItem): ValidItem? = item.toValidItem()
    }
}
