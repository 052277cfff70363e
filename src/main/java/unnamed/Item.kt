/*
 * The detail screen's view of an image item: the item's image fitted to the screen; a single tap
 * runs the listener set with setOnSingleTapListener.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import flipboard.activities.DetailActivity
import flipboard.model.FeedItem

class Item(activity: DetailActivity, val section: Section?, val item: FeedItem) : FrameLayout(activity) {
    private val imageView = ImageView(activity)
    private var onSingleTap: Runnable? = null
    private val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true on down makes the detector's result claim the gesture, so the later
        // events of the tap reach this view and the single tap can be confirmed.
        override fun onDown(e: MotionEvent): Boolean = true

        // Fires only once the double-tap timeout passes with no second tap; with no listener set,
        // the tap is still consumed.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onSingleTap?.run()
            return true
        }
    })

    init {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        ImageLoader.with(activity).setImage(item.availableImage).loadInto(imageView)
    }

    fun setOnSingleTapListener(listener: Runnable) {
        // Keeps one listener; a later call replaces the earlier one.
        onSingleTap = listener
    }

    /**
     * All touch events go to the detector.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
}
