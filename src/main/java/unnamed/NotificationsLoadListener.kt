/*
 * Loads more of a notifications page when its load-more row shows, and retries it from its
 * offline row.
 */
package unnamed

class NotificationsLoadListener(val holder: NotificationsViewHolder, val adapter: NotificationsAdapter) {
    fun onLoadMore() {
        adapter.section?.let { FeedSectionUpdater.loadMoreItems(it, false) }
    }

    fun onRetry() {
        adapter.section?.let { FeedSectionUpdater.refreshSection(it, false, false) }
    }
}
