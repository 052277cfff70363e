/*
 * Routes Android gesture callbacks to one of two targets chosen by the mode byte. In mode 0 each
 * gesture updates a shared GestureCounters object under its lock, refreshing it first. The new
 * count is then sent with a JSON payload to the WebViewEventTracker's trackEvent. In other modes
 * the callbacks act on an ImageViewTouch: double tap computes a new scale and passes it to k,
 * scroll passes negated distances to f, fling starts a decelerating two-axis animation held in R,
 * and long press performs a long click. Single tap confirmation finishes the owning activity only
 * in mode 1.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.amazon.device.ads.DTBAdUtil;

import flipboard.activities.DetailActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its only state is the two final fields, so one instance serves a single target for its whole
 * life.
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final byte mode;
    public final Object target;

    // mode 0: target is a WebViewEventTracker; any other mode: target is an ImageViewTouch
    public GestureHandler(final Object target, final byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onDoubleTap(final MotionEvent motionEvent) {
        // b is always true, so in the image branch the result equals whatever the superclass
        // onDoubleTap returns.
        final byte mode = this.mode;
        final boolean b = true;
        switch (mode) {
            default: {
                final ImageViewTouch imageViewTouch = (ImageViewTouch)this.target;
                // Nothing happens unless b0 is set; when U reports quick scale enabled, the
                // handler returns true without changing the scale.
                if (imageViewTouch.b0) {
                    if (imageViewTouch.U.isQuickScaleEnabled()) {
                        return b;
                    }
                    imageViewTouch.e = true;
                    final float scale = imageViewTouch.getScale();
                    final float maxScale = imageViewTouch.getMaxScale();
                    final float minScale = imageViewTouch.getMinScale();
                    float targetScale;
                    // The scale grows by T and wraps to the minimum once it would pass the
                    // maximum. With scale 2, T 1 and max 3 the target is 3; at scale 3 it becomes
                    // the minimum.
                    if ((targetScale = scale + imageViewTouch.T) > maxScale) {
                        targetScale = minScale;
                    }
                    // Clamping again with fresh getters keeps the target within the current limits
                    // before it is handed to k with the tap point and H.
                    imageViewTouch.k(Math.min(imageViewTouch.getMaxScale(), Math.max(targetScale, imageViewTouch.getMinScale())), motionEvent.getX(), motionEvent.getY(), imageViewTouch.H);
                }
                return super.onDoubleTap(motionEvent) && b;
            }
            case 0: {
                final WebViewEventTracker webViewEventTracker = (WebViewEventTracker)this.target;
                final GestureCounters counters = webViewEventTracker.counters;
                int doubleTaps;
                // Refresh and increment happen together under the counters lock, so the captured
                // value is this tap's own count even if other callbacks update the counters
                // concurrently.
                synchronized (counters) {
                    counters.refresh();
                    doubleTaps = ++counters.doubleTapCount;
                }
                // The payload and the tracking call run outside the lock, so the event carries the
                // count captured above.
                final JSONObject payload = WebViewEventTracker.eventPayload(motionEvent);
                ((WebViewEventTracker)this.target).trackEvent("gesture.double_tap", "GESTURE", doubleTaps, payload);
                return true;
            }
        }
    }

    @Override
    public final boolean onDown(final MotionEvent motionEvent) {
        switch (this.mode) {
            default: {
                final ImageViewTouch imageViewTouch = (ImageViewTouch)this.target;
                // A new touch stops any animation still held in R and clears it, so a later fling
                // starts from an empty slot.
                final Animator animator = imageViewTouch.R;
                if (animator != null) {
                    animator.cancel();
                    imageViewTouch.R = null;
                }
                // The down is consumed only while the bitmap is unchanged.
                return !imageViewTouch.getBitmapChanged();
            }
            case 0: {
                final WebViewEventTracker webViewEventTracker = (WebViewEventTracker)this.target;
                final GestureCounters counters = webViewEventTracker.counters;
                int downs;
                synchronized (counters) {
                    counters.refresh();
                    downs = ++counters.downCount;
                }
                final JSONObject payload = WebViewEventTracker.eventPayload(motionEvent);
                ((WebViewEventTracker)this.target).trackEvent("gesture.down", "GESTURE", downs, payload);
                return true;
            }
        }
    }

    @Override
    public final boolean onFling(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float velocityX, final float velocityY) {
        final byte mode = this.mode;
        boolean b = false;
        switch (mode) {
            default: {
                final ImageViewTouch imageViewTouch = (ImageViewTouch)this.target;
                // A fling is ignored unless d0 is set, both events exist, each has at most one
                // pointer, and U is not in progress.
                if (imageViewTouch.d0) {
                    if (motionEvent != null && motionEvent2 != null) {
                        if (motionEvent.getPointerCount() <= 1 && motionEvent2.getPointerCount() <= 1) {
                            if (!imageViewTouch.U.isInProgress()) {
                                // Flings within 150 ms of the uptime stored in f0 are dropped; for
                                // example, f0 at 1000 and now 1100 returns false.
                                if (SystemClock.uptimeMillis() - imageViewTouch.f0 <= 150L) {
                                    return false;
                                }
                                boolean canPan;
                                // Movement is allowed when the scale is above 1 or when P does not
                                // contain the bitmap rectangle.
                                if (imageViewTouch.getScale() > 1.0f || !imageViewTouch.P.contains(imageViewTouch.getBitmapRect())) {
                                    canPan = true;
                                }
                                else {
                                    canPan = false;
                                }
                                if (canPan && (Math.abs(velocityX) > imageViewTouch.I * 4 || Math.abs(velocityY) > imageViewTouch.I * 4)) {
                                    float flingScale;
                                    // The factor is half the current scale, clamped to the range 2
                                    // to 3: scale 4 gives 2, scale 5 gives 2.5, and scale 8 gives
                                    // 3.
                                    final float halfScale = flingScale = Math.max(2.0f, imageViewTouch.getScale() / 2.0f);
                                    if (halfScale > 3.0f) {
                                        flingScale = 3.0f;
                                    }
                                    // Each velocity is divided by J, then multiplied by the view
                                    // size and the factor, giving the travel in pixels for that
                                    // axis.
                                    final float normalizedX = velocityX / imageViewTouch.J;
                                    final float deltaX = imageViewTouch.getWidth() * flingScale * normalizedX;
                                    final float normalizedY = velocityY / imageViewTouch.J;
                                    final float deltaY = imageViewTouch.getHeight() * flingScale * normalizedY;
                                    // The duration is the travel length divided by 5, kept between
                                    // 300 and 800 ms. Deltas of 3000 and 4000 give 5000/5 = 1000,
                                    // which is cut to 800; a length of 1000 gives 200, which is
                                    // raised to 300.
                                    final double rawDuration = Math.max(300.0, Math.sqrt(Math.pow(deltaY, 2.0) + Math.pow(deltaX, 2.0)) / 5.0);
                                    final long duration = (long)Math.min(rawDuration, 800.0);
                                    final ValueAnimator xAnimator = ValueAnimator.ofFloat(0.0f, deltaX).setDuration(duration);
                                    final ValueAnimator yAnimator = ValueAnimator.ofFloat(0.0f, deltaY).setDuration(duration);
                                    imageViewTouch.e = true;
                                    // Any earlier animation is cancelled before R is replaced, so
                                    // two flings never run at once.
                                    final Animator animator = imageViewTouch.R;
                                    if (animator != null) {
                                        animator.cancel();
                                        imageViewTouch.R = null;
                                    }
                                    (imageViewTouch.R = new AnimatorSet()).playTogether(new Animator[] { (Animator)xAnimator, (Animator)yAnimator });
                                    imageViewTouch.R.setDuration(duration);
                                    imageViewTouch.R.setInterpolator(new DecelerateInterpolator());
                                    imageViewTouch.R.start();
                                    // Only yAnimator gets the update listener, which receives both
                                    // animators; the two share one duration and start together in
                                    // the set.
                                    yAnimator.addUpdateListener(new FlingUpdateListener(imageViewTouch, xAnimator, yAnimator));
                                    // FlingEndListener is attached to the set rather than to a
                                    // single axis.
                                    imageViewTouch.R.addListener(new FlingEndListener(imageViewTouch));
                                    imageViewTouch.postInvalidate();
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
            case 0: {
                if (motionEvent != null && motionEvent2 != null) {
                    try {
                        // Positions are truncated to int and then converted to device-independent
                        // pixels, so the thresholds below are in dp.
                        final float endX = DTBAdUtil.pixelsToDeviceIndependenPixels((int)motionEvent2.getX());
                        final float startX = DTBAdUtil.pixelsToDeviceIndependenPixels((int)motionEvent.getX());
                        final float endY = DTBAdUtil.pixelsToDeviceIndependenPixels((int)motionEvent2.getY());
                        final float startY = DTBAdUtil.pixelsToDeviceIndependenPixels((int)motionEvent.getY());
                        final float deltaX = endX - startX;
                        final float deltaY = endY - startY;
                        // A tie between the axes counts as vertical.
                        final boolean horizontal = Math.abs(deltaX) > Math.abs(deltaY);
                        String s;
                        int count;
                        // A swipe needs more travel than minSwipeDistance and a speed above 100 on
                        // the dominant axis. For example, start (0,0), end (120,30) dp and
                        // velocityX 500 give RIGHT when 120 exceeds the minimum.
                        if (horizontal && Math.abs(deltaX) > WebViewEventTracker.minSwipeDistance && Math.abs(velocityX) > 100.0f) {
                            if (deltaX > 0.0f) {
                                s = "RIGHT";
                                final GestureCounters counters = ((WebViewEventTracker)this.target).counters;
                                synchronized (counters) {
                                    counters.refresh();
                                    count = counters.swipeRightCount + 1;
                                    counters.swipeRightCount = count;
                                }
                            }
                            else {
                                s = "LEFT";
                                final GestureCounters counters = ((WebViewEventTracker)this.target).counters;
                                synchronized (counters) {
                                    counters.refresh();
                                    count = counters.swipeLeftCount + 1;
                                    counters.swipeLeftCount = count;
                                }
                            }
                        }
                        else if (!horizontal && Math.abs(deltaY) > WebViewEventTracker.minSwipeDistance && Math.abs(velocityY) > 100.0f) {
                            if (deltaY > 0.0f) {
                                s = "DOWN";
                                final GestureCounters counters = ((WebViewEventTracker)this.target).counters;
                                synchronized (counters) {
                                    counters.refresh();
                                    count = counters.swipeDownCount + 1;
                                    counters.swipeDownCount = count;
                                }
                            }
                            else {
                                s = "UP";
                                final GestureCounters counters = ((WebViewEventTracker)this.target).counters;
                                synchronized (counters) {
                                    counters.refresh();
                                    count = counters.swipeUpCount + 1;
                                    counters.swipeUpCount = count;
                                }
                            }
                        }
                        else {
                            // No swipe qualifies: nothing is tracked and the method returns false.
                            s = null;
                            count = 0;
                        }
                        if (s != null) {
                            final JSONObject payload = WebViewEventTracker.swipePayload(s, horizontal, motionEvent, motionEvent2, deltaX, deltaY, velocityX, velocityY);
                            ((WebViewEventTracker)this.target).trackEvent("gesture.fling.swipe", "SWIPE", count, payload);
                            b = true;
                        }
                    }
                    catch (Exception ex) {
                        Logger2.log(LogLevel.FATAL, LogCategory.EXCEPTION, "Fling error", ex);
                    }
                }
                return b;
            }
        }
    }

    @Override
    public final void onLongPress(final MotionEvent motionEvent) {
        switch (this.mode) {
            default: {
                final ImageViewTouch imageViewTouch = (ImageViewTouch)this.target;
                // A long press is skipped while U is in progress or the view is not
                // long-clickable. setPressed comes first, so the view is in the pressed state
                // during performLongClick.
                if (imageViewTouch.isLongClickable() && !imageViewTouch.U.isInProgress()) {
                    imageViewTouch.setPressed(true);
                    imageViewTouch.performLongClick();
                }
                return;
            }
            case 0: {
                final WebViewEventTracker webViewEventTracker = (WebViewEventTracker)this.target;
                final GestureCounters counters = webViewEventTracker.counters;
                int longPresses;
                synchronized (counters) {
                    counters.refresh();
                    longPresses = ++counters.longPressCount;
                }
                final JSONObject payload = WebViewEventTracker.eventPayload(motionEvent);
                ((WebViewEventTracker)this.target).trackEvent("gesture.long_press", "GESTURE", longPresses, payload);
                return;
            }
        }
    }

    @Override
    public final boolean onScroll(final MotionEvent motionEvent, final MotionEvent motionEvent2, final float distanceX, final float distanceY) {
        final byte mode = this.mode;
        switch (mode) {
            default: {
                final ImageViewTouch imageViewTouch = (ImageViewTouch)this.target;
                if (imageViewTouch.d0) {
                    if (motionEvent != null && motionEvent2 != null) {
                        if (motionEvent.getPointerCount() <= 1 && motionEvent2.getPointerCount() <= 1) {
                            if (!imageViewTouch.U.isInProgress()) {
                                boolean b = true;
                                // When the scale is at most 1 and P contains the whole bitmap
                                // rectangle, the scroll is left unconsumed and false is returned.
                                if (imageViewTouch.getScale() <= 1.0f && imageViewTouch.P.contains(imageViewTouch.getBitmapRect())) {
                                    b = false;
                                }
                                if (b) {
                                    imageViewTouch.e = true;
                                    // The detector's distances are negated before being passed to
                                    // f.
                                    imageViewTouch.f(-distanceX, -distanceY);
                                    imageViewTouch.invalidate();
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
            case 0: {
                final WebViewEventTracker webViewEventTracker = (WebViewEventTracker)this.target;
                final GestureCounters counters = webViewEventTracker.counters;
                int scrolls;
                // All scroll counters change in one locked block, so the totals and per-direction
                // counts stay consistent with the scroll count.
                synchronized (counters) {
                    counters.refresh();
                    scrolls = ++counters.scrollCount;
                    counters.scrollDistanceX += distanceX;
                    counters.scrollDistanceY += distanceY;
                    // A zero distance on an axis adds to neither direction counter; for example,
                    // distanceX 0 and distanceY -4 raise only scrollUpCount.
                    if (distanceX > 0.0f) {
                        counters.scrollRightCount++;
                    }
                    else if (distanceX < 0.0f) {
                        counters.scrollLeftCount++;
                    }
                    if (distanceY > 0.0f) {
                        counters.scrollDownCount++;
                    }
                    else if (distanceY < 0.0f) {
                        counters.scrollUpCount++;
                    }
                }
                // The payload uses the same sign rules as the counters, with NONE for zero: dx 3
                // and dy 0 give horizontal RIGHT and vertical NONE.
                final JSONObject payload = new JSONObject();
                final JSONObject direction = new JSONObject();
                try {
                    payload.put("dx", (double)distanceX);
                    payload.put("dy", (double)distanceY);
                    String s;
                    if (distanceX == 0.0f) {
                        s = "NONE";
                    }
                    else if (distanceX > 0.0f) {
                        s = "RIGHT";
                    }
                    else {
                        s = "LEFT";
                    }
                    direction.put("horizontal", (Object)s);
                    String s2;
                    if (distanceY == 0.0f) {
                        s2 = "NONE";
                    }
                    else if (distanceY > 0.0f) {
                        s2 = "DOWN";
                    }
                    else {
                        s2 = "UP";
                    }
                    direction.put("vertical", (Object)s2);
                    payload.put("direction", (Object)direction);
                }
                catch (JSONException ex) {
                    Logger2.log(LogLevel.FATAL, LogCategory.EXCEPTION, "Error in creating Scroll Payload", ex);
                }
                ((WebViewEventTracker)this.target).trackEvent("gesture.scroll_change", "SCROLL", scrolls, payload);
                return true;
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        final byte mode = this.mode;
        // Only mode 1 handles this; mode 0 and any other mode fall back to the superclass.
        if (mode != 1) {
            return super.onSingleTapConfirmed(motionEvent);
        }
        // With no listener set in e0, the tap is still consumed.
        final SingleTapListener listener = ((ImageViewTouch)this.target).e0;
        if (listener != null) {
            // The listener's owner is cast to the detail activity, which is then finished.
            final DetailActivity detailActivity = (DetailActivity)((ActivityCallback)listener).owner;
            detailActivity.finish();
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent motionEvent) {
        switch (this.mode) {
            default: {
                // Same rule as onDown: the tap is consumed only while the bitmap is unchanged.
                return !((ImageViewTouch)this.target).getBitmapChanged();
            }
            case 0: {
                final WebViewEventTracker webViewEventTracker = (WebViewEventTracker)this.target;
                final GestureCounters counters = webViewEventTracker.counters;
                int singleTaps;
                synchronized (counters) {
                    counters.refresh();
                    singleTaps = ++counters.singleTapUpCount;
                }
                final JSONObject payload = WebViewEventTracker.eventPayload(motionEvent);
                ((WebViewEventTracker)this.target).trackEvent("gesture.single_tap_up", "GESTURE", singleTaps, payload);
                return true;
            }
        }
    }
}
