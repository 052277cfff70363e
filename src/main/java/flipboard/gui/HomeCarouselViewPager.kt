/*
 * Wraps ViewPager for the home carousel so that scrolling can be turned off, touches can be
 * swallowed during programmatic page changes, and page activation can be forwarded to the
 * adapter's content. scrollToPage sets the duration, animation flag and settle callback before
 * changing currentItem. At construction, the ViewPager's internal field mScroller is replaced with a
 * ScrollerAdapter, and a PageListener is attached.
 */
package flipboard.gui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import unnamed.Activatable
import unnamed.HomeCarouselAdapter
import unnamed.PageListener
import unnamed.PagerInterpolator
import unnamed.ScrollerAdapter

class HomeCarouselViewPager : ViewPager, Activatable {
    private var active = false

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Scroll to a specific position/page on the carousel
         * frame if a callback is passed, will be executed
         * when the page is actually settled, eb other case
         * it will be executed immediately
         */
        fun scrollToPage(carouselViewPager: HomeCarouselViewPager, position: Int,
                         onPageSettled: (() -> Unit)? = null) {

            if (carouselViewPager.currentItem == position) {
                onPageSettled?.invoke()
            } else {
                // These fields are set before currentItem changes. Setting animatePageChange to
                // false makes dispatchTouchEvent cancel and drop user touches.
                carouselViewPager.pendingDuration = 1500
                carouselViewPager.animatePageChange = false
                // An earlier unfinished callback is invoked before being replaced, so two rapid
                // calls still run both callbacks.
                carouselViewPager.pendingCallback?.invoke()
                carouselViewPager.pendingCallback = onPageSettled
                carouselViewPager.currentItem = position
            }
        }
    }

    /**
     * Set by scrollToPage and meant to run once the requested page settles.
     */
    var pendingCallback: (() -> Unit)? = null
    var pendingDuration = -1
    var animatePageChange = true
    /**
     * When false, both touch overrides return false, so the pager neither intercepts nor consumes
     * gestures.
     */
    private var scrollEnabled = true

    // Used for consuming actions between DOWN & UP events
    private var touchCancelled = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val eh = PagerInterpolator()
        try {
            // Reflection swaps the field mScroller for a ScrollerAdapter. If the field is missing or
            // cannot be set, the exception is swallowed and the default scrolling stays.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            mScroller.set(this, ScrollerAdapter(this, context, eh))
        } catch (ignore: NoSuchFieldException) {
        } catch (ignore: IllegalArgumentException) {
        } catch (ignore: IllegalAccessException) {
        }

        addOnPageChangeListener(PageListener(this))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return scrollEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollEnabled && super.onTouchEvent(ev)
    }

    fun setScrollEnabled(scrollEnabled: Boolean) {
        this.scrollEnabled = scrollEnabled
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each new gesture starts uncancelled, so a swallowed gesture only affects touches up to
        // the next DOWN.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            touchCancelled = false
        }
        if (!animatePageChange || touchCancelled) {
            // A copy of the event is sent as ACTION_CANCEL once per gesture, so any drag already
            // in progress is aborted. Later events in the same gesture are dropped without
            // reaching the pager.
            if (!touchCancelled) {
                touchCancelled = true
                // Cancel possible scrolling while disabled
                val cancelEvent = MotionEvent.obtain(ev)
                cancelEvent.action = MotionEvent.ACTION_CANCEL
                super.dispatchTouchEvent(cancelEvent)
                cancelEvent.recycle()
            }
            return false
        }

        return super.dispatchTouchEvent(ev)
    }

    fun getActive(): Boolean = active

    fun setActive(active: Boolean) {
        this.active = active
    }

    override fun activate(active: Boolean): Boolean {
        this.active = active
        val carouselAdapter = adapter as? HomeCarouselAdapter

        carouselAdapter?.let {
            val currentPosition = it.currentPosition
            // On the last page the current page view's root is shown or hidden. On any other page
            // the fragment's refreshing state is toggled instead.
            if (currentPosition == it.lastIndex) {
                val temp = it.currentPageView
                temp?.rootView?.isVisible = active
            } else {
                it.getFragmentAt(currentPosition)?.setRefreshing(active, true)
            }
        }
        // Returns the flag it was given, whether or not the adapter is a HomeCarouselAdapter.
        return active
    }

}
