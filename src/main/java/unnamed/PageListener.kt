/*
 * Ends a page change started by HomeCarouselViewPager.scrollToPage: once the pager settles, the
 * default duration and touch handling come back and the settle callback runs.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import flipboard.gui.HomeCarouselViewPager

class PageListener(val pager: HomeCarouselViewPager) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            pager.pendingDuration = -1
            pager.animatePageChange = true
            val callback = pager.pendingCallback
            pager.pendingCallback = null
            callback?.invoke()
        }
    }
}
