/*
 * State of one touch gesture that FlipboardActivity.dispatchTouchEvent watches for a fast
 * horizontal back swipe: the raw position at the last event, the distances moved since the down
 * event, and whether the swipe was rejected or has triggered. Distances are in pixels; the
 * constants are in pixels for this display.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;

public final class SwipeTracker {
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    /** Vertical movement that rejects the swipe. */
    public static final float MAX_DRIFT = 48f * DENSITY;
    /** Horizontal movement needed before the speed is checked. */
    public static final float MIN_DX = 32f * DENSITY;
    /** Turns pixels into density-independent pixels for the speed check. */
    public static final float VELOCITY_SCALE = 1f / DENSITY;

    public final long downTime;
    /** Only single-screen portrait gestures are tracked. */
    public final boolean trackable;
    public boolean backSwipeAllowed;
    public float lastX;
    public float lastY;
    public float totalDx;
    public float totalDy;
    public boolean rejected;
    public boolean triggered;

    public SwipeTracker(MotionEvent down, boolean portrait, boolean backSwipeAllowed) {
        this.downTime = down.getEventTime();
        this.trackable = portrait;
        this.backSwipeAllowed = backSwipeAllowed;
        this.lastX = down.getRawX();
        this.lastY = down.getRawY();
    }
}
