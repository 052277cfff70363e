/*
 * One view that a ScrollVisibilityTracker watches: the share of it that must show to count as visible, whether it
 * does now, and who is told when that changes (with Boolean true or false).
 */
package unnamed;

import android.view.View;

public final class TrackedEntry {
    public final View view;
    public final float minVisibleFraction;
    public final ActionHandler3 listener;
    public boolean visible;

    public TrackedEntry(View view, float minVisibleFraction, ActionHandler3 listener) {
        this.view = view;
        this.minVisibleFraction = minVisibleFraction;
        this.listener = listener;
    }
}
