package unnamed

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import flipboard.gui.ActivePageRecyclerViewWrapper

/**
 * Keeps the views that float over a page's list (keyed by list position) and the touch state that
 * ActivePageRecyclerViewWrapper uses to route taps to them while scrolls go to [targetView].
 */
class FloatingViewCoordinator(val wrapper: ActivePageRecyclerViewWrapper, val targetView: View) {
    /** Something shown as a floating view; its view may not exist yet. */
    fun interface Page {
        fun getView(): View?
    }

    class Entry(val page: Page, var enabled: Boolean)

    val pool = LinkedHashMap<Int, Entry>()
    val hitRect = Rect()
    val touchSlop = ViewConfiguration.get(targetView.context).scaledTouchSlop
    var dimension = 0f
    var tracking = false
    var downY = 0
    var active = false

    /** The list position the next floating view goes to (SwitchRunnable 21: a dropped ad's, for its replacement). */
    var position = -1

    /** The floating views by list position. */
    val floatingViews: LinkedHashMap<Int, Entry> get() = pool

    /** Stops floating the view at [position], as when its row leaves the list. */
    fun removeFloatingView(position: Int) {
        pool.remove(position)
    }

    fun detach(position: Int) = removeFloatingView(position)

    companion object {
        @JvmStatic
        fun dispatchTo(view: View, event: MotionEvent): Boolean = view.dispatchTouchEvent(event)
    }
}
