package unnamed

import android.view.View
import flipboard.model.FeedItem
import flipboard.model.SidebarGroup

/** A row view of a section feed (PageboxView, NoContentView): the item it shows and how the feed treats it. */
interface SectionItemView {
    val item: FeedItem?
    val view: View

    fun canScroll(direction: Int): Boolean

    fun isSelectableItem(): Boolean = true

    fun isFullBleed(): Boolean = false

    fun setPagebox(sidebarGroup: SidebarGroup) {}

    fun bind(src: Section?, dest: Section, item: FeedItem) {}

    fun bindItem(src: Section?, dest: Section, item: FeedItem) = bind(src, dest, item)
}
