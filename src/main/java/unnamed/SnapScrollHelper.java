/*
 * Snaps a list so that a fling ends with one item aligned, and runs the given action each time
 * a snap target is chosen.
 */
package unnamed;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapScrollHelper extends LinearSnapHelper {
    public final Runnable onSnap;

    public SnapScrollHelper(Runnable onSnap) {
        this.onSnap = onSnap;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        onSnap.run();
        return position;
    }
}
