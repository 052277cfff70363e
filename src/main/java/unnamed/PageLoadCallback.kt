package unnamed

import flipboard.gui.section.PullToRefreshPage
import flipboard.model.FeedItem
import io.reactivex.rxjava3.functions.Consumer

/**
 * Kind 1 takes the items of a section stream into the paginator: each FeedItem (alone or in a
 * FeedItemContext event) joins its ungrouped items and the pages are filled again; a section cover
 * becomes the paginator's sectionCover instead, and the pages are filled again when the load ends. Kind 2 is the
 * flip view's load-more footer: released far enough, it loads the next items of the presenter's
 * section.
 */
class PageLoadCallback(private val first: Any, private val second: Any, private val kind: Byte) : Consumer<Any>, RefreshListener {
    override fun accept(value: Any) {
        val paginator = first as SectionPaginator
        val item = if (value is FeedItemContext) value.feedItem else value
        if (item is FeedItem && item.isSectionCover) {
            // The section's cover stays out of the pool: fillPages puts it before the pages it builds.
            paginator.sectionCover = item
        } else if (item is FeedItem) {
            val pending = (second as PendingItemsRef).items
            pending.add(item)
            paginator.setUngroupedItems(paginator.ungroupedItems + pending)
            pending.clear()
            SectionPaginator.refreshItemLimit(paginator)
        } else if (value is LoadEnded) {
            // The feed's end may let the pages hold the cover alone, if the first layout came first.
            SectionPaginator.refreshItemLimit(paginator)
        }
    }

    override fun onPullProgress(progress: Float) {
        (first as PullToRefreshPage).willRefresh = progress > 0.9f
    }

    override fun onPullReleased(progress: Float) {
        if (progress > 0.9f) {
            FeedSectionUpdater.loadMoreItems((second as SectionPresenter).getRouter(), false)
        }
    }
}
