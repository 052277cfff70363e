/* Posted on RxBus.lifecycleEvents when the last started activity of the app stops. */
package unnamed;

import flipboard.activities.FlipboardActivity;

public final class ActivityStopEvent {
    public final FlipboardActivity activity;

    public ActivityStopEvent(FlipboardActivity activity) {
        this.activity = activity;
    }
}
