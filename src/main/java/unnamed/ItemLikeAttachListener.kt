package unnamed

import android.view.View
import flipboard.model.FeedItem

/** Observes the item's like state with [listener] while the view is attached to a window. */
class ItemLikeAttachListener(val item: FeedItem, val listener: LikeStateListener) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) = item.addObserver(listener)

    override fun onViewDetachedFromWindow(view: View) = item.removeObserver(listener)
}
