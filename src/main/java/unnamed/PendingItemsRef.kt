package unnamed

import flipboard.model.FeedItem

/** Items of a section stream not yet handed to the paginator. */
class PendingItemsRef {
    val items = ArrayList<FeedItem>()
}
