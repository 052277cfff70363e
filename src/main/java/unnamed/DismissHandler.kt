package unnamed

import flipboard.model.FeedItem

/** Refreshes a commentary card's like state and counts whenever its item's commentary changes. */
internal class DismissHandler(val view: CommentaryItemView) : FeedItem.CommentaryChangedObserver {
    override fun onCommentaryChanged(feedItem: FeedItem) {
        view.post { view.updateActionStates(feedItem) }
    }
}
