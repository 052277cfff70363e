/*
 * Lets a web view act as a nested-scrolling child, so a scrolling parent can take part of each
 * vertical drag before and after the page scrolls. Every nested-scrolling call forwards to a
 * lazily supplied helper and always uses touch type 0. Touch handling keeps the last y position.
 * On each move it offers the delta to the parent first, then works out how much the page itself
 * can scroll and offers the remainder to the parent. Before the web view sees the event, the event
 * is shifted by however far the view moved in the window.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

import kotlin.Lazy;
import kotlin.LazyKt;


public abstract class NestedScrollWebView extends WebView implements NestedScrollingChild {
    /**
     * Supplies the helper that every nested-scrolling method below fetches through getValue.
     */
    public final Lazy<NestedScrollingChildHelper> nestedHelperLazy = LazyKt.lazy(() -> new NestedScrollingChildHelper(this));
    /**
     * Running total of how far the view has moved in the window since the last down event; it is
     * added to non-move events before the web view sees them.
     */
    public int nestedOffsetY;
    /**
     * Y of the previous event, adjusted for any window movement caused by the parent, so that the
     * next delta is measured in the same frame.
     */
    public int lastMotionY;

    /**
     * Passed as the consumed array to the pre-scroll, so index 1 receives how much of dy the
     * parent took.
     */
    public final int[] parentOffset;
    /**
     * Passed as the window-offset array to both the pre-scroll and the scroll, so index 1 receives
     * how far the view moved in the window.
     */
    public final int[] parentConsumed;

    private final NestedScrollingChildHelper getNestedScrollingChildHelper() {
        Object obj = this.nestedHelperLazy.getValue();
        return (NestedScrollingChildHelper) obj;
    }

    public NestedScrollWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.webViewStyle);
        this.parentConsumed = new int[2];
        this.parentOffset = new int[2];
        // Enabled from the start, so a down event can begin a nested scroll.
        setNestedScrollingEnabled(true);
    }

    @Override
    public final boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        NestedScrollingChildHelper helper = getNestedScrollingChildHelper();
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public final boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        NestedScrollingChildHelper helper = getNestedScrollingChildHelper();
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        NestedScrollingChildHelper helper = getNestedScrollingChildHelper();
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0);
    }

    @Override
    public final boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        NestedScrollingChildHelper helper = getNestedScrollingChildHelper();
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, 0);
    }

    @Override
    public final boolean hasNestedScrollingParent() {
        NestedScrollingChildHelper helper = getNestedScrollingChildHelper();
        return helper.hasNestedScrollingParent(0);
    }

    @Override
    public final boolean isNestedScrollingEnabled() {
        NestedScrollingChildHelper helper = getNestedScrollingChildHelper();
        return helper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int currentY = (int) event.getY();
        switch (event.getActionMasked()) {
            default:
                // Other actions are never handled and never reach the web view.
                return false;
            case MotionEvent.ACTION_DOWN:
                this.lastMotionY = currentY;
                this.nestedOffsetY = 0;
                // 2 is the vertical axis, so only vertical nested scrolling is requested.
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // 5 and 6 are pointer down and pointer up, so adding or lifting a second finger also
            // ends the nested scroll.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                stopNestedScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offsets below are applied to a copy so the caller's event is unchanged; the
                // copy is recycled after use.
                MotionEvent motionEvent = MotionEvent.obtain(event);

                // A positive dy means the finger moved up, so the content should scroll toward its
                // end.
                int dy = this.lastMotionY - currentY;
                if (dispatchNestedPreScroll(0, dy, this.parentOffset, this.parentConsumed)) {
                    // For example, a 30 px drag of which the parent consumes 10 leaves 20 for the
                    // page.
                    dy -= this.parentOffset[1];
                    motionEvent.offsetLocation(0.0f, (float) this.parentConsumed[1]);
                    this.nestedOffsetY += this.parentConsumed[1];
                }
                // Taking away the window shift keeps the next delta from counting movement that
                // the parent caused.
                this.lastMotionY = currentY - this.parentConsumed[1];

                int oldY = getScrollY();
                int newScrollY = oldY + dy;
                // The page can't scroll above its top. With scrollY 5 and dy -20, newScrollY is
                // -15 and is clamped to 0, so consumedY is -5 and the unconsumed -15 goes to the
                // parent.
                int consumedY = Integer.max(newScrollY, 0) - oldY;
                int unconsumedY = dy - consumedY;
                if (dispatchNestedScroll(0, consumedY, 0, unconsumedY, this.parentConsumed)) {
                    this.lastMotionY -= this.parentConsumed[1];
                    motionEvent.offsetLocation(0.0f, (float) this.parentConsumed[1]);
                    this.nestedOffsetY += this.parentConsumed[1];
                }
                boolean b = super.onTouchEvent(motionEvent);
                motionEvent.recycle();
                return b;
        }
        // Down, up and cancel events get the accumulated offset, so the web view sees coordinates
        // that match the shifted move events; on down the offset is 0.
        event.offsetLocation(0.0F, this.nestedOffsetY);
        return super.onTouchEvent(event);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        NestedScrollingChildHelper helper = getNestedScrollingChildHelper();
        helper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public final boolean startNestedScroll(int axes) {
        NestedScrollingChildHelper helper = getNestedScrollingChildHelper();
        return helper.startNestedScroll(axes, 0);
    }

    @Override
    public final void stopNestedScroll() {
        NestedScrollingChildHelper helper = getNestedScrollingChildHelper();
        helper.stopNestedScroll(0);
    }
}
