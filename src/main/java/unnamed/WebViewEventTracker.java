/*
 * Collects touch, gesture, click-through and placement data for one WebView as JSON events under a
 * random session id. A shared SessionCounters object holds the session start time and per-type
 * counts, and code here touches it inside synchronized blocks on the object itself. emitEvent
 * stamps each payload with sequence numbers and appends it to events, but only when the config's
 * "wvl" set contains the event's category. buildSessionSummary packages the timing, the counts and
 * the event list. attachListeners must run before gestures reach the GestureDetector.
 * detachListeners resets the counters and drops events, placementPayload and the WebView
 * reference, and most entry points return early when the handler config is disabled.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.amazon.device.ads.DTBAdUtil;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewEventTracker {
    /**
     * Computed once at class load by passing 100 through DTBAdUtil's conversion. Every swipe
     * payload reports it under "thresholds".
     */
    public static final int SWIPE_THRESHOLD_PX = DTBAdUtil.pixelsToDeviceIndependenPixels(100);
    /**
     * Unlike the swipe distance threshold, this value is reported unconverted.
     */
    private static final int SWIPE_VELOCITY_THRESHOLD_PX = 100;
    public final SessionCounters counters;
    /**
     * Null until startClickSession runs. recordClickThru appends entries to its "clickThru" array,
     * and each new click session replaces the object.
     */
    public JSONObject clickPayload;
    /**
     * Created by attachListeners and set back to null by every detachListeners path that passes
     * the config check.
     */
    public GestureDetector gestureDetector;
    public final String sessionId;
    /**
     * Set to null by detachListeners, so an event list only spans one attach cycle.
     */
    public JSONArray events;
    /**
     * Filled by recordPlacement, which skips its work once detachListeners has set this to null.
     */
    public JSONObject placementPayload;
    /**
     * A weak reference, so the tracker does not keep the WebView alive. Each use checks the
     * reference and its referent for null first.
     */
    public WeakReference webViewRef;

    public WebViewEventTracker(WeakReference webViewRef) {
        SessionCounters sessionCounters = new SessionCounters();
        // The session start time and the last-event time both begin at construction time.
        sessionCounters.lastEventMs = sessionCounters.sessionStartMs = System.currentTimeMillis();
        this.counters = sessionCounters;
        this.sessionId = UUID.randomUUID().toString();
        this.events = new JSONArray();
        this.placementPayload = new JSONObject();
        this.webViewRef = webViewRef;
    }

    /**
     * Coordinates are truncated to int and then converted, while down and event times are stored
     * raw. If a JSONException occurs, the error is logged and the partly filled payload is still
     * returned.
     */
    public static JSONObject createGesturePayload(MotionEvent motionEvent) {
        JSONObject payload = new JSONObject();
        JSONObject gestureEvent = new JSONObject();
        try {
            payload.put("eventX", DTBAdUtil.pixelsToDeviceIndependenPixels((int) motionEvent.getX()));
            payload.put("eventY", DTBAdUtil.pixelsToDeviceIndependenPixels((int) motionEvent.getY()));
            gestureEvent.put("downTimeMs", motionEvent.getDownTime());
            gestureEvent.put("eventTimeMs", motionEvent.getEventTime());
            payload.put("motionEvent", gestureEvent);
        } catch (JSONException e) {
            Logger2.log(LogLevel.FATAL, LogCategory.EXCEPTION, "Failed to create gesture payload", e);
        }
        return payload;
    }

    /**
     * Unlike the other payload builders, this one lets JSONException propagate to the caller. The
     * deltas and velocities are stored exactly as passed in, without conversion.
     */
    public static JSONObject createSwipePayload(String direction, boolean horizontal, MotionEvent downEvent, MotionEvent upEvent, float deltaX, float deltaY, float velocityX, float velocityY) throws JSONException {
        JSONObject payload = new JSONObject();
        JSONObject downCoords = new JSONObject();
        JSONObject upCoords = new JSONObject();
        JSONObject deltaJson = new JSONObject();
        JSONObject velocityJson = new JSONObject();
        JSONObject thresholdsJson = new JSONObject();
        downCoords.put("x", DTBAdUtil.pixelsToDeviceIndependenPixels((int) downEvent.getX()));
        downCoords.put("y", DTBAdUtil.pixelsToDeviceIndependenPixels((int) downEvent.getY()));
        downCoords.put("eventTimeMs", downEvent.getEventTime());
        upCoords.put("x", DTBAdUtil.pixelsToDeviceIndependenPixels((int) upEvent.getX()));
        upCoords.put("y", DTBAdUtil.pixelsToDeviceIndependenPixels((int) upEvent.getY()));
        upCoords.put("eventTimeMs", upEvent.getEventTime());
        deltaJson.put("dx", deltaX);
        deltaJson.put("dy", deltaY);
        velocityJson.put("vx", velocityX);
        velocityJson.put("vy", velocityY);
        thresholdsJson.put("swipeThresholdPx", SWIPE_THRESHOLD_PX);
        thresholdsJson.put("swipeVelocityThresholdPx", SWIPE_VELOCITY_THRESHOLD_PX);
        payload.put("direction", direction);
        payload.put("axis", horizontal ? "HORIZONTAL" : "VERTICAL");
        payload.put("start", downCoords);
        payload.put("end", upCoords);
        payload.put("delta", deltaJson);
        payload.put("velocity", velocityJson);
        payload.put("thresholds", thresholdsJson);
        // The duration is the up event's time minus the down event's time. For example, 1200 and
        // 1450 give 250.
        payload.put("durationMs", upEvent.getEventTime() - downEvent.getEventTime());
        return payload;
    }

    public static JSONObject createTouchPayload(MotionEvent motionEvent, int action) {
        JSONObject payload = new JSONObject();
        try {
            // Codes 0 to 3 map to MotionEvent's DOWN, UP, MOVE and CANCEL names. Any other code
            // becomes "ACTION_" plus the number, so 5 gives "ACTION_5".
            payload.put("action", action != 0 ? action != 1 ? action != 2 ? action != 3 ? "ACTION_" + action : "ACTION_CANCEL" : "ACTION_MOVE" : "ACTION_UP" : "ACTION_DOWN");
            payload.put("actionCode", action);
            payload.put("x", DTBAdUtil.pixelsToDeviceIndependenPixels((int) motionEvent.getX()));
            payload.put("y", DTBAdUtil.pixelsToDeviceIndependenPixels((int) motionEvent.getY()));
            payload.put("pointerCount", motionEvent.getPointerCount());
            // Only the first pointer's tool type is reported. Codes 1 to 4 map to FINGER, STYLUS,
            // MOUSE and ERASER, and anything else becomes UNKNOWN.
            int toolType = motionEvent.getToolType(0);
            payload.put("pointerType", toolType != 1 ? toolType != 2 ? toolType != 3 ? toolType != 4 ? "UNKNOWN" : "ERASER" : "MOUSE" : "STYLUS" : "FINGER");
            payload.put("size", motionEvent.getSize());
            payload.put("pressure", motionEvent.getPressure());
            payload.put("downTimeMs", motionEvent.getDownTime());
            payload.put("eventTimeMs", motionEvent.getEventTime());
            payload.put("forwardedToGestureDetector", true);
        } catch (JSONException e) {
            Logger2.log(LogLevel.FATAL, LogCategory.EXCEPTION, "Failed to create touch payload", e);
        }
        return payload;
    }

    public final void recordClickThru(String clickUrl, boolean isSuccessful) {
        if (!PolymorphicHandler.instance.getConfig().isEnabled()) {
            return;
        }
        // A click-through with no open click session first starts one, which emits a CLICK event.
        // Later calls append to that same session until startClickSession runs again.
        if (this.clickPayload == null) {
            startClickSession();
        }
        try {
            JSONObject clickThruEntry = new JSONObject();
            clickThruEntry.put("url", clickUrl);
            clickThruEntry.put("navigationStatus", isSuccessful ? "SUCCESS" : "FAILURE");
            // getJSONArray throws if "clickThru" is absent, for example when the put in
            // startClickSession failed. That exception is caught and logged here.
            this.clickPayload.getJSONArray("clickThru").put(clickThruEntry);
        } catch (JSONException e) {
            Logger2.log(LogLevel.FATAL, LogCategory.EXCEPTION, "Failed to collect click Event metadata", e);
        }
    }

    public final void attachListeners(Context context) {
        if (!PolymorphicHandler.instance.getConfig().isEnabled()) {
            return;
        }
        Reference reference = this.webViewRef;
        // Without a live WebView, no detector is created and no long-click listener is set.
        if (reference == null || reference.get() == null) {
            return;
        }
        this.gestureDetector = new GestureDetector(context, new GestureHandler(this, (byte) 0));
        ((WebView) this.webViewRef.get()).setOnLongClickListener(new LongClickHandler(this));
    }

    public final void startClickSession() {
        if (!PolymorphicHandler.instance.getConfig().isEnabled()) {
            return;
        }
        SessionCounters sessionCounters = this.counters;
        int clickIndex;
        // recordEvent and the increment run under one lock, so clickIndex is a distinct 1-based
        // number. The first click after construction or after detachListeners gets 1.
        synchronized (sessionCounters) {
            sessionCounters.recordEvent();
            clickIndex = ++sessionCounters.clickCount;
        }
        this.clickPayload = new JSONObject();
        JSONArray clickThruArray = new JSONArray();
        try {
            this.clickPayload.put("clickThru", clickThruArray);
        } catch (JSONException e) {
            Logger2.log(LogLevel.FATAL, LogCategory.EXCEPTION, "Failed to collect click Event", e);
        }
        // The payload is built before emitting, but emitEvent still drops it unless "CLICK" is in
        // the enabled category set.
        emitEvent("view.click", "CLICK", clickIndex, this.clickPayload);
    }

    public final void detachListeners() {
        if (!PolymorphicHandler.instance.getConfig().isEnabled()) {
            return;
        }
        Reference reference = this.webViewRef;
        // When the WebView is already gone, only the detector is cleared. The counters, events and
        // placement data are left untouched.
        if (reference == null) {
            this.gestureDetector = null;
            return;
        }
        if (reference.get() == null) {
            this.gestureDetector = null;
            return;
        }
        // A failure while removing the long-click listener is logged and does not stop the reset
        // below.
        try {
            ((WebView) this.webViewRef.get()).setOnLongClickListener(null);
        } catch (Exception e) {
            Log.e("WebViewListeners", "Failed to detach listeners", e);
        }
        SessionCounters sessionCounters = this.counters;
        synchronized (sessionCounters) {
            // The session clock restarts and every counter returns to zero, so indices after a
            // detach start over.
            sessionCounters.lastEventMs = sessionCounters.sessionStartMs = System.currentTimeMillis();
            sessionCounters.touchCancelCount = 0;
            sessionCounters.touchMoveCount = 0;
            sessionCounters.touchUpCount = 0;
            sessionCounters.touchDownCount = 0;
            sessionCounters.eraserCount = 0;
            sessionCounters.mouseCount = 0;
            sessionCounters.stylusCount = 0;
            sessionCounters.fingerCount = 0;
            sessionCounters.scrollCount = 0;
            sessionCounters.doubleTapCount = 0;
            sessionCounters.singleTapCount = 0;
            sessionCounters.longClickCount = 0;
            sessionCounters.clickCount = 0;
            sessionCounters.flingCount = 0;
            sessionCounters.swipeDownCount = 0;
            sessionCounters.swipeUpCount = 0;
            sessionCounters.swipeRightCount = 0;
            sessionCounters.swipeLeftCount = 0;
            sessionCounters.totalScrollDistanceY = 0.0F;
            sessionCounters.totalScrollDistanceX = 0.0F;
            sessionCounters.totalEventCount = 0;
        }
        // After this, recordPlacement skips its work and attachListeners returns early, because
        // both fields they check are now null.
        this.events = null;
        this.placementPayload = null;
        this.webViewRef = null;
        this.gestureDetector = null;
    }

    public final void emitEvent(String eventType, String category, int typeIndex, JSONObject payload) {
        try {
            Set enabledCategories = (Set) ((HashMap) PolymorphicHandler.instance.getConfig().settings).get("wvl");
            // The settings map's "wvl" entry is read as a Set of category names. A missing set, or
            // one without this category, drops the event silently.
            if (enabledCategories == null || !enabledCategories.contains(category)) {
                return;
            }

            JSONObject sequenceJson = new JSONObject();
            sequenceJson.put("typeIndex", typeIndex);
            SessionCounters sessionCounters = this.counters;
            int globalIndex;
            synchronized (sessionCounters) {
                // globalIndex is a snapshot of totalEventCount at emit time. This method never
                // increments it.
                globalIndex = sessionCounters.totalEventCount;
            }
            sequenceJson.put("globalIndex", globalIndex);
            // The caller's payload object itself gains the "sequence" key.
            payload.put("sequence", sequenceJson);

            JSONObject eventJson = new JSONObject();
            // Every event gets a fresh UUID and wall-clock timestamp, along with the tracker's
            // fixed sessionId.
            long timestamp = System.currentTimeMillis();
            eventJson.put("eventId", UUID.randomUUID().toString());
            eventJson.put("eventType", eventType);
            eventJson.put("category", category);
            eventJson.put("timestampMs", timestamp);
            eventJson.put("sessionId", this.sessionId);
            eventJson.put("payload", payload);
            JSONArray eventList = this.events;
            if (eventList != null) {
                eventList.put(eventJson);
            }

        } catch (JSONException e) {
            Logger2.log(LogLevel.FATAL, LogCategory.EXCEPTION, "Failed to emit event", e);
        }
    }

    public final JSONObject buildSessionSummary() {
        JSONObject summary = new JSONObject();
        long sessionEnd = System.currentTimeMillis();
        SessionCounters startCounters = this.counters;
        long sessionStart;
        // The start time and the total count are read under two separate locks, so they can come
        // from slightly different moments.
        synchronized (startCounters) {
            sessionStart = startCounters.sessionStartMs;
        }
        SessionCounters totalCounters = this.counters;
        int totalEvents;
        synchronized (totalCounters) {
            totalEvents = totalCounters.totalEventCount;
        }
        try {
            summary.put("sessionStartMs", sessionStart);
            summary.put("sessionEndMs", sessionEnd);
            // The duration runs from the current session start to now. For example, a start of
            // 10000 and an end of 16500 give 6500.
            summary.put("durationMs", sessionEnd - sessionStart);
            summary.put("totalEvents", totalEvents);
            summary.put("sessionEventCounts", this.counters.countsAsJson());
            // After detachListeners, events is null, and org.json's put with a null value leaves
            // the "events" key out.
            summary.put("events", this.events);
        } catch (JSONException e) {
            Logger2.log(LogLevel.FATAL, LogCategory.EXCEPTION, "Failed to build session summary", e);
        }
        return summary;
    }

    public final void recordPlacement(PlacementView view) {
        if (!PolymorphicHandler.instance.getConfig().isEnabled()) {
            return;
        }

        // Placement is recorded only for an attached view with a parent. Every call overwrites the
        // same keys, so the payload holds the latest snapshot.
        if (view.isAttachedToWindow() && view.getParent() != null && this.placementPayload != null) {
            try {
                JSONObject boundsJson = new JSONObject();
                boundsJson.put("left", DTBAdUtil.pixelsToDeviceIndependenPixels(view.getLeft()));
                boundsJson.put("top", DTBAdUtil.pixelsToDeviceIndependenPixels(view.getTop()));
                boundsJson.put("right", DTBAdUtil.pixelsToDeviceIndependenPixels(view.getRight()));
                boundsJson.put("bottom", DTBAdUtil.pixelsToDeviceIndependenPixels(view.getBottom()));
                this.placementPayload.put("bounds", boundsJson);

                JSONObject sizeJson = new JSONObject();
                sizeJson.put("width", DTBAdUtil.pixelsToDeviceIndependenPixels(view.getWidth()));
                sizeJson.put("height", DTBAdUtil.pixelsToDeviceIndependenPixels(view.getHeight()));
                this.placementPayload.put("size", sizeJson);

                int[] screenLocation = new int[2];
                view.getLocationOnScreen(screenLocation);
                JSONObject screenJson = new JSONObject();
                screenJson.put("x", DTBAdUtil.pixelsToDeviceIndependenPixels(screenLocation[0]));
                screenJson.put("y", DTBAdUtil.pixelsToDeviceIndependenPixels(screenLocation[1]));
                this.placementPayload.put("locationOnScreen", screenJson);

                int[] windowLocation = new int[2];
                view.getLocationInWindow(windowLocation);
                JSONObject windowJson = new JSONObject();
                windowJson.put("x", DTBAdUtil.pixelsToDeviceIndependenPixels(windowLocation[0]));
                windowJson.put("y", DTBAdUtil.pixelsToDeviceIndependenPixels(windowLocation[1]));
                this.placementPayload.put("locationInWindow", windowJson);

                JSONObject transformJson = new JSONObject();
                transformJson.put("translationX", view.getTranslationX());
                transformJson.put("translationY", view.getTranslationY());
                transformJson.put("scaleX", view.getScaleX());
                transformJson.put("scaleY", view.getScaleY());
                transformJson.put("rotation", view.getRotation());
                transformJson.put("alpha", view.getAlpha());
                this.placementPayload.put("transform", transformJson);

                int visibility = view.getVisibility();
                // Codes 0, 4 and 8 are View's VISIBLE, INVISIBLE and GONE. Other codes become
                // "UNKNOWN_" plus the number.
                this.placementPayload.put("visibility", visibility != 0 ? visibility != 4 ? visibility != 8 ? "UNKNOWN_" + visibility : "GONE" : "INVISIBLE" : "VISIBLE");
                this.placementPayload.put("shown", view.isShown());

                ViewParent parent = view.getParent();
                JSONObject parentJson = new JSONObject();
                parentJson.put("class", parent.getClass().getName());
                // Parent size and child count are added only when the parent is a ViewGroup.
                // Otherwise only the parent's class name is stored.
                if (parent instanceof ViewGroup) {
                    ViewGroup parentGroup = (ViewGroup) parent;
                    parentJson.put("width", DTBAdUtil.pixelsToDeviceIndependenPixels(parentGroup.getWidth()));
                    parentJson.put("height", DTBAdUtil.pixelsToDeviceIndependenPixels(parentGroup.getHeight()));
                    parentJson.put("childCount", parentGroup.getChildCount());
                }
                this.placementPayload.put("parent", parentJson);

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    JSONObject layoutParamsJson = new JSONObject();
                    int width = layoutParams.width;
                    // -2 and -1 are the WRAP_CONTENT and MATCH_PARENT sentinels. Any other width
                    // is converted and stored as a string, not a number.
                    layoutParamsJson.put("width", width != -2 ? width != -1 ? String.valueOf(DTBAdUtil.pixelsToDeviceIndependenPixels(width)) : "MATCH_PARENT" : "WRAP_CONTENT");
                    int height = layoutParams.height;
                    layoutParamsJson.put("height", height != -2 ? height != -1 ? String.valueOf(DTBAdUtil.pixelsToDeviceIndependenPixels(height)) : "MATCH_PARENT" : "WRAP_CONTENT");
                    this.placementPayload.put("layoutParams", layoutParamsJson);
                }
            } catch (JSONException e) {
                Logger2.log(LogLevel.FATAL, LogCategory.EXCEPTION, "Failed to build placement payload", e);
            }
        }
    }
}
