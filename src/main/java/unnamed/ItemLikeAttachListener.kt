package unnamed

import android.view.View
import flipboard.model.FeedItem

/** Observes the item's like and comment state with [listener] while the view is attached to a window. */
class ItemLikeAttachListener(val item: FeedItem, val listener: FeedItem.CommentaryChangedObserver) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) = item.addObserver(listener)

    override fun onViewDetachedFromWindow(view: View) = item.removeObserver(listener)
}

typealias CommentaryAttachListener = ItemLikeAttachListener
