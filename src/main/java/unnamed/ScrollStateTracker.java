/*
 * Follows how far down a list the reader has gone (ScrollListener2 kind 7, which it puts on the list): while
 * scrolling down the first visible row is kept; checkState tells whether the reader is past the threshold row,
 * and stateListener hears each change of that; onIdle, once the list rests, keeps the furthest row reached.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollStateTracker {
    public final LinearLayoutManager layoutManager;
    public final int threshold;
    public boolean enabled = true;
    public int firstVisiblePosition;
    /** The furthest first visible row the list rested at. */
    public int furthestPosition;
    public boolean lastState;
    public Action stateListener;

    public ScrollStateTracker(RecyclerView list, int threshold) {
        this.layoutManager = (LinearLayoutManager) list.getLayoutManager();
        this.threshold = threshold;
        list.addOnScrollListener(new ScrollListener2(this, (byte) 7));
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public boolean checkState() {
        return firstVisiblePosition >= threshold;
    }

    public void onIdle() {
        furthestPosition = Math.max(furthestPosition, firstVisiblePosition);
    }
}
