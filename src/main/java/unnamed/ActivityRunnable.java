/*
 * Work posted for an activity, picked by the kind byte. Kind 18 finishes every other open section
 * screen, so a relaunched screen replaces the one that started it.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.FlipboardLocalTvActivity;
import flipboard.activities.SectionActivity;

import java.util.ArrayList;

public final class ActivityRunnable implements Runnable {
    public final FlipboardActivity activity;
    public final byte kind;

    public ActivityRunnable(FlipboardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (FlipboardActivity other : new ArrayList<>(FlipboardActivity.activeActivities)) {
            if (other != activity && (other instanceof SectionActivity || other instanceof FlipboardLocalTvActivity)) {
                other.finish();
            }
        }
    }
}
