/*
 * Pages like a regular ViewPager, but while disableSwipe is true it neither intercepts nor handles
 * touch events, so dragging no longer changes pages and touches reach its children or pass up to
 * its parent.
 */
package flipboard.gui.community

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class GroupMemberViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    var disableSwipe = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (disableSwipe) {
            return false
        } else {
            return super.onInterceptTouchEvent(event)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (disableSwipe) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }
}
