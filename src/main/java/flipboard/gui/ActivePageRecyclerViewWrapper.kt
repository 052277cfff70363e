/*
 * Wraps a RecyclerView inside a SwipeRefreshLayout and measures how much of each visible item is
 * on screen, marking holders active or inactive and reporting a visibility percent. setPageActive
 * stores the page flag and walks the visible positions through updateVisibleViews, which feeds
 * notifyViewInvisible and onViewVisiblePercent. Touches are first tested against the coordinator's
 * floating views, so a tap on one reaches it while scrolls still go to the target view. init2 must
 * run after the layout manager and adapter are set.
 */
package flipboard.gui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import flipboard.app.R

import unnamed.ActionHandler3
import unnamed.ActivePage
import unnamed.AdapterDataObserver
import unnamed.ConfigDispatcher
import unnamed.FloatingViewCoordinator
import unnamed.GlobalLayoutListener
import unnamed.ItemTouchRouter
import unnamed.LazyValue
import unnamed.Logger3
import kotlin.math.roundToInt
import unnamed.PageViewHolder
import unnamed.ResultUtils
import unnamed.ScrollListener2
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ActivePageRecyclerViewWrapper : FrameLayout, ActivePage {

    /**
     * Property initializers run before either constructor body, so the refresh layout and the list
     * exist, nested in that order, whichever constructor is used.
     */
    val swipeRefreshLayout = SwipeRefreshLayout(context, null).apply { this@ActivePageRecyclerViewWrapper.addView(this) }
    val recyclerView = RecyclerView(context, null).apply {
        id = R.id.activepage_wrapper_recyclerview_id
        swipeRefreshLayout.addView(this)
    }
    /**
     * The cast happens on first read, so any access before a LinearLayoutManager is set on
     * recyclerView fails.
     */
    @JvmField
    val layoutManagerLazy = LazyValue { recyclerView.layoutManager as LinearLayoutManager }
    private val layoutManager: LinearLayoutManager get() = layoutManagerLazy.value as LinearLayoutManager
    val floatingViewCoordinator = FloatingViewCoordinator(this, recyclerView)
    @JvmField
    var dimension = 0f
    @JvmField
    var pageVisible: Boolean = false
    @JvmField
    val attachedViews = mutableSetOf<ViewHolder>()
    var onHeaderViewVisibilityChange: ActionHandler3? = null

    /** Tells [listener] whether the header shows at all (its visible percent is above 0). */
    fun setOnHeaderViewVisibilityChange(listener: (Boolean) -> Unit) {
        onHeaderViewVisibilityChange = object : ActionHandler3 {
            override fun invoke(percent: Any?): Any? = listener((percent as Int) > 0)
        }
    }
    /**
     * Shared by every holder, so a callback fires only when the reported percent differs from the
     * last one sent.
     */
    @JvmField
    var lastVisiblePercent: Int = 0
    private var trackedView: View? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Index 0 supplies dimension, falling back to 0, and the value is copied to the
        // coordinator; the one-argument constructor leaves both at 0.
        context.obtainStyledAttributes(attrs, R.styleable.ActivePageRecyclerViewWrapper, 0, 0).run {
            dimension = getDimension(0, dimension)
            floatingViewCoordinator.dimension = dimension
            recycle()
        }
    }

    /**
     * Pairs layoutManager's S0 and U0 values, which updateVisibleViews reads as the first and last
     * positions to walk, with -1 meaning none.
     */
    private fun getVisibleViewsRange() = Pair(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())

    fun onViewVisiblePercent(holder: ViewHolder, percent: Int) {
        // Only PageViewHolder items report: two calls with 40 give one callback, and a later call
        // with 0 gives another.
        if (holder is PageViewHolder && lastVisiblePercent != percent) {
            lastVisiblePercent = percent
            onHeaderViewVisibilityChange?.invoke(percent)
        }
    }

    fun init2() {
        // The adapter gets an observer below, and layoutManagerLazy casts the layout manager on
        // first use, so both must already be set.
        if (recyclerView.layoutManager == null || recyclerView.adapter == null) {
            ConfigDispatcher.throwIllegalState("Calling init() before setting RecyclerView's Layout Manager and Adapter")
            return
        }

        recyclerView.adapter?.registerAdapterDataObserver(AdapterDataObserver(this, 0.toByte()))
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this, 0.toByte()))

        recyclerView.addOnScrollListener(ScrollListener2(this, 0.toByte()))

        recyclerView.addOnItemTouchListener(ItemTouchRouter(this))
    }

    fun notifyViewInvisible(holder: ViewHolder) {
        Logger3.trace("ActivePageRecyclerViewWrapper:notifyViewInvisible")
        if (attachedViews.contains(holder)) {
            ResultUtils.setActive(holder.itemView, false)
            attachedViews.remove(holder)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val coordinator = floatingViewCoordinator
        val targetView = coordinator.targetView
        val hitRect = coordinator.hitRect
        val touchX = event.x.roundToInt()
        val touchY = event.y.roundToInt()

        // find the visible floating view under the touch point
        var touchedView: View? = null
        // The first visible floating view whose hit rect holds the rounded touch point wins;
        // hitRect is a shared rect overwritten by each getHitRect call.
        for (entry in coordinator.pool.entries) {
            val floatingView = entry.value.page.getView()
            if (floatingView != null && floatingView.visibility == View.VISIBLE) {
                floatingView.getHitRect(hitRect)
                if (hitRect.contains(touchX, touchY)) {
                    touchedView = entry.value.page.getView()
                    break
                }
            }
        }

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Tracking starts only when the down lands on a floating view; the down goes to
                // that view and, through the final dispatch, to the target view as well.
                coordinator.tracking = touchedView != null
                trackedView = touchedView
                if (coordinator.tracking) {
                    coordinator.downY = touchY
                    if (touchedView != null) {
                        FloatingViewCoordinator.dispatchTo(touchedView, event)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (coordinator.tracking) {
                    var inside = false
                    if (touchedView != null && touchedView.visibility == View.VISIBLE) {
                        touchedView.getHitRect(hitRect)
                        inside = hitRect.contains(touchX, touchY)
                    }
                    // A release still inside the floating view completes its tap, and the target
                    // gets a cancel copy so it drops the gesture it has seen since the down.
                    // Returning true skips the final dispatch.
                    if (inside) {
                        if (touchedView != null) {
                            FloatingViewCoordinator.dispatchTo(touchedView, event)
                        }
                        val cancelEvent = MotionEvent.obtain(event)
                        cancelEvent.action = MotionEvent.ACTION_CANCEL
                        targetView.dispatchTouchEvent(cancelEvent)
                        cancelEvent.recycle()
                        return true
                    }
                    trackedView?.let {
                        val cancelEvent = MotionEvent.obtain(event)
                        cancelEvent.action = MotionEvent.ACTION_CANCEL
                        it.dispatchTouchEvent(cancelEvent)
                        cancelEvent.recycle()
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Vertical travel of at least touchSlop ends tracking: with downY 500, touchSlop
                // 24 and touchY 530, the distance is 30, so the floating view under the finger
                // gets a cancel while the target keeps receiving moves.
                if (coordinator.tracking && Math.abs(touchY - coordinator.downY) >= coordinator.touchSlop) {
                    coordinator.tracking = false
                    if (touchedView != null) {
                        val cancelEvent = MotionEvent.obtain(event)
                        cancelEvent.action = MotionEvent.ACTION_CANCEL
                        touchedView.dispatchTouchEvent(cancelEvent)
                        cancelEvent.recycle()
                    }
                }
            }
        }
        // Every event not consumed above, including downs sent to a floating view, reaches the
        // target view.
        return FloatingViewCoordinator.dispatchTo(targetView, event)
    }

    fun updateVisibleViews(visible: Boolean) {
        val visibleViewsRange = getVisibleViewsRange()
        val first = (visibleViewsRange.first as Number).toInt()
        val last = (visibleViewsRange.second as Number).toInt()
        if (first == -1 || last == -1 || first > last) {
            return
        }
        var position = first
        while (position <= last) {
            val child = layoutManager.findViewByPosition(position)
            if (child != null) {
                val holder = recyclerView.getChildViewHolder(child)
                // Hiding the page clears every visible holder; showing it while pageVisible is
                // false changes nothing.
                if (!visible) {
                    notifyViewInvisible(holder)
                    onViewVisiblePercent(holder, 0)
                } else if (pageVisible) {
                    val rect = Rect()
                    child.getLocalVisibleRect(rect)
                    val top = rect.top
                    val height = child.height
                    // A top or bottom edge strictly inside the child means it is partly clipped:
                    // height 400 with a visible rect of 100..400 gives 300*100/400 = 75. A rect of
                    // 0..height gives 100, and anything else gives 0.
                    val topInside = if (top > 0 && top < height) {
                        true
                    } else {
                        false
                    }
                    val bottom = rect.bottom
                    val bottomInside = if (1 <= bottom && bottom <= height - 1) {
                        true
                    } else {
                        false
                    }
                    var bounds = if (rect.top == 0 && bottom == child.height) {
                        true
                    } else {
                        false
                    }
                    val percent = if (topInside || bottomInside) {
                        (rect.height() * 100) / child.height
                    } else {
                        if (bounds) {
                            100
                        } else {
                            0
                        }
                    }
                    // Any positive percent activates the holder once and reports the percent; zero
                    // deactivates it and reports 0.
                    if (percent > 0) {
                        Logger3.trace("ActivePageRecyclerViewWrapper:notifyViewVisible")
                        if (!attachedViews.contains(holder)) {
                            ResultUtils.setActive(holder.itemView, true)
                            attachedViews.add(holder)
                        }
                        onViewVisiblePercent(holder, percent)
                    } else {
                        notifyViewInvisible(holder)
                        onViewVisiblePercent(holder, 0)
                    }
                }
            }
            if (position != last) {
                ++position
            } else {
                return
            }
        }
    }

    override fun setPageActive(visible: Boolean): Boolean {
        // The flag is stored first because updateVisibleViews reads pageVisible.
        pageVisible = visible
        updateVisibleViews(visible)

        floatingViewCoordinator.run {
            val it = pool.iterator()
            while (it.hasNext()) {
                val floatingViewEntry = it.next().value
                // A floating view is active only while the page is visible and its entry is
                // enabled.
                ResultUtils.setActive(floatingViewEntry.page.getView(), visible && floatingViewEntry.enabled)
            }
        }
        floatingViewCoordinator.active = visible
        return pageVisible
    }

    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun rangeOf(wrapper: ActivePageRecyclerViewWrapper) = wrapper.getVisibleViewsRange()
    }
}
