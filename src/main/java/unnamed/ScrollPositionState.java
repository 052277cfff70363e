/*
 * Holds a list item's position and offsets for a ScrollTracker; a position of -1 means none is set
 * yet.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ScrollPositionState {
    public View view;
    public final ScrollConfig config;
    public boolean dismissed;
    public final ScrollTracker owner;
    public int position = -1;
    public float offset = 0.0f;
    public boolean ready = true;
    public int visibleOffset = 0;

    public ScrollPositionState(ScrollTracker owner, ScrollConfig config) {
        this.owner = owner;
        this.config = config;
    }

    public final int currentOffset() {
        // A position above the first visible item reports minus the screen height, and one below the
        // last visible item reports plus the screen height. Otherwise visibleOffset is returned. For example,
        // with a 2000-pixel height, the results are -2000, 2000 or visibleOffset.
        if (this.position < ((LinearLayoutManager) this.owner.layoutManager.getValue()).findFirstVisibleItemPosition()) {
            return -ViewUtils.displayMetrics.heightPixels;
        }
        if (this.position > ((LinearLayoutManager) this.owner.layoutManager.getValue()).findLastVisibleItemPosition()) {
            return ViewUtils.displayMetrics.heightPixels;
        }
        return this.visibleOffset;
    }
}
