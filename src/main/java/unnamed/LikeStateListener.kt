package unnamed

import flipboard.gui.actionbar.FLToolbar
import flipboard.model.ConfigService
import flipboard.model.FeedItem

/** Keeps a toolbar's like entry (checked state and icon) in step with the item's like state. */
class LikeStateListener(val toolbar: FLToolbar, val service: ConfigService) : FeedItem.CommentaryChangedObserver {
    override fun onCommentaryChanged(feedItem: FeedItem) {
        toolbar.post {
            val liked = feedItem.isLiked
            toolbar.menu.findItem(FLToolbar.MENU_ITEM_LIKE)
                ?.setChecked(liked)
                ?.setIcon(toolbar.getLikeIconDrawable(service, liked))
        }
    }
}
