package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import flipboard.flip.FlipView

/**
 * Pull-to-refresh around a section's flip view. With customTouchHandling the pull starts only
 * while the flip view shows its first page.
 */
class PullToRefreshLayout(context: Context, attrs: AttributeSet?) : SwipeRefreshLayout(context, attrs) {
    var customTouchHandling = false

    override fun canChildScrollUp(): Boolean {
        val flipView = getChildAt(childCount - 1) as? FlipView
        if (customTouchHandling && flipView != null) {
            return flipView.currentPageIndex > 0
        }
        return super.canChildScrollUp()
    }
}
