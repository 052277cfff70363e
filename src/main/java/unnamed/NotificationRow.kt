/*
 * One row of a notifications page: a notification item, or an offline or load-more row (no item).
 */
package unnamed

import flipboard.model.FeedItem

class NotificationRow(@JvmField val type: RowType, @JvmField val notification: FeedItem?) {
    companion object {
        const val CTOR_TEMPLATE_TYPE = 0
    }
}
