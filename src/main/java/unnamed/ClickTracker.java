/*
 * Wraps a view's existing click listener, so each click first runs that listener and then sends a
 * JSON event describing the clicked view. Both views are held weakly, so the tracker keeps neither
 * alive and logs nothing once either is collected. Objects in ClickTrackerRegistry.disabledObjects
 * are skipped. Errors thrown here go to ClickTrackerRegistry.handleError instead of reaching the
 * caller.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public final class ClickTracker implements View.OnClickListener {
    public static final HashSet trackedViews = new HashSet<>();
    public final View.OnClickListener existingListener;
    public final WeakReference rootViewRef;
    public final WeakReference hostViewRef;
    public final String screenName;

    public ClickTracker(View hostView, View rootView, String screenName) {
        // Captured at construction so that onClick can still run the host view's original
        // listener.
        this.existingListener = ClickListeners.getExistingOnClickListener(hostView);
        WeakReference weakReference = new WeakReference<>(rootView);
        this.rootViewRef = weakReference;
        WeakReference weakProperty = new WeakReference<>(hostView);
        this.hostViewRef = weakProperty;

        String lowerName = screenName.toLowerCase();
        lowerName.getClass();
        // Example: MainActivity becomes mainactivity and then main.
        this.screenName = StringOps.replace(lowerName, "activity", "");
    }

    public final void logClickEvent() {
        // objects that failed before are skipped
        Set disabled = ClickTrackerRegistry.disabledObjects;
        if (disabled.contains(this)) {
            return;
        }
        try {
            View target = (View) this.rootViewRef.get();
            View value = (View) this.hostViewRef.get();
            if (target == null || value == null) {
                return;
            }
            try {
                String buttonText = ViewUtils.getButtonText(value);
                String match = PathMatcher.match(buttonText, value);
                // No event is sent when no path matches, or when isSubstring holds for the match
                // and the button text.
                if (match == null || StringUtil.isSubstring(match, buttonText)) {
                    return;
                }
                JSONObject json = new JSONObject();
                json.put("view", ViewUtils.describeView(target, value));
                json.put("screenname", this.screenName);
                // Checked again just before the hand-off, so a tracker disabled in the meantime
                // sends nothing.
                if (disabled.contains(this)) {
                    return;
                }
                try {
                    // The event, the button text, this tracker and the match travel together in a
                    // DeferredTask.
                    com.facebook.internal.p0.H(new DeferredTask(json, buttonText, this, match, (byte) 14));
                } catch (Throwable error) {
                    ClickTrackerRegistry.handleError(this, error);
                }
            } catch (Exception ignored) {
                // a click that cannot be described is not logged
            }
        } catch (Throwable error) {
            ClickTrackerRegistry.handleError(this, error);
        }
    }

    @Override
    public void onClick(View v) {
        Set disabled = ClickTrackerRegistry.disabledObjects;
        if (disabled.contains(this)) {
            return;
        }
        try {
            if (disabled.contains(this)) {
                return;
            }
            try {
                v.getClass();
                View.OnClickListener onClickListener = this.existingListener;
                if (onClickListener != null) {
                    // The original listener runs before logging, so a logging failure cannot stop
                    // the click's own effect.
                    onClickListener.onClick(v);
                }
                this.logClickEvent();
            } catch (Throwable error) {
                ClickTrackerRegistry.handleError(this, error);
            }
        } catch (Throwable error) {
            ClickTrackerRegistry.handleError(this, error);
        }
    }
}
