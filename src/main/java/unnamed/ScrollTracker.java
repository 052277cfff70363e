/*
 * Tracks the scroll of a list: its linear layout manager, looked up when first needed
 * (ScrollPositionState compares an item's position with the visible range).
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ScrollTracker {
    public final Lazy layoutManager;

    public ScrollTracker(RecyclerView recyclerView) {
        this.layoutManager = LazyKt.lazy(() -> recyclerView.getLayoutManager());
    }
}
