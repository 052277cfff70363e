/*
 * The home carousel pager's scroller: a page change asked for by scrollToPage runs for the
 * pager's pending duration instead of the default one.
 */
package unnamed

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller
import flipboard.gui.HomeCarouselViewPager

class ScrollerAdapter(
    val pager: HomeCarouselViewPager,
    context: Context,
    interpolator: Interpolator
) : Scroller(context, interpolator) {
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        val pending = pager.pendingDuration
        super.startScroll(startX, startY, dx, dy, if (pending >= 0) pending else duration)
    }
}
