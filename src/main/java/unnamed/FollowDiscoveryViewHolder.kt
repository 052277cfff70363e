/*
 * Carousel item that inflates a follow-discovery list view and binds a feed item to it, keeping
 * the converted item for getItem. It is never selectable and never swipeable.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import flipboard.app.R
import flipboard.gui.community.FollowDiscoveryListView
import flipboard.model.FeedItem
import flipboard.model.toValidItem

class FollowDiscoveryViewHolder(context: Context, parent: ViewGroup) : FeedItemView,
    OnPageScrollListener {
    /**
     * The view is inflated with attachToRoot set to false, so the parent only supplies layout
     * params.
     */
    val listView: FollowDiscoveryListView = LayoutInflater.from(context)
        .inflate(R.layout.item_follow_discovery_list, parent, false) as FollowDiscoveryListView
    private var item: FollowDiscoveryItem? = null
    var section: Section? = null

    override fun getItem(): FeedItem? {
        // Returns the feed item behind the bound item's source, or null before bind has run.
        val validItem: ValidItem? = item
        return validItem?.source?.feedItem
    }

    override fun isSelectable(): Boolean {
        return false
    }

    override fun isSwipeEnabled(position: Int): Boolean {
        return false
    }

    override fun handleSectionBack(back: Boolean): Boolean {
        // back is returned unchanged. bind stores the section with the item, so a bound holder
        // throws only if its section was cleared since.
        if (getItem() != null && back) {
            if (section == null) {
                throw UninitializedPropertyAccessException("lateinit property section has not been initialized")
            }
        }
        return back
    }

    override fun getView(): View {
        return listView
    }

    override fun bind(sectionContainer: Section?, sectionTracker: Section, item: FeedItem) {
        // The cast requires the converted item to be a FollowDiscoveryItem; any other type throws
        // ClassCastException.
        val validItem = item.toValidItem() as FollowDiscoveryItem
        // The item is stored before the view is bound, so getItem already returns it while
        // bindSection runs.
        this.item = validItem
        section = sectionTracker
        listView.bindSection(sectionTracker, validItem)
    }
}
