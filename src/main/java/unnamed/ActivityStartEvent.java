/* Posted on RxBus.lifecycleEvents when the first activity of the app starts. */
package unnamed;

import flipboard.activities.FlipboardActivity;

public final class ActivityStartEvent {
    public final FlipboardActivity activity;

    public ActivityStartEvent(FlipboardActivity activity) {
        this.activity = activity;
    }
}
