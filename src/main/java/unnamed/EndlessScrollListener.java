/*
 * Calls loadMoreCallback during scrolling, using lowestSeenPosition and loadTriggered to hold back
 * repeated calls.
 */
package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int lowestSeenPosition;
    public boolean loadTriggered;
    public final LinearLayoutManager layoutManager;
    public final TocCallback loadMoreCallback;

    public EndlessScrollListener(LinearLayoutManager layoutManager,
                                 TocCallback loadMoreCallback) {
        this.layoutManager = layoutManager;
        this.loadMoreCallback = loadMoreCallback;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager layoutManager = this.layoutManager;
        boolean loading = false;
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int firstVisibleItemPosition = layoutManager.getItemCount();

        int lowest = lowestSeenPosition;
        // When the position from F drops below the lowest seen, the lowest follows it down.
        // Reaching 0 sets loadTriggered.
        if (firstVisibleItemPosition < lowest) {
            lowestSeenPosition = firstVisibleItemPosition;
            if (firstVisibleItemPosition == 0) {
                loadTriggered = true;
            }
            lowest = firstVisibleItemPosition;
        }

        boolean triggered = loadTriggered;
        // A set flag is cleared once the position from F rises above the lowest seen, which then
        // becomes the new lowest. Otherwise the flag carries over as loading.
        if (triggered && (firstVisibleItemPosition > lowest)) {
            loadTriggered = false;
            lowestSeenPosition = firstVisibleItemPosition;
        } else {
            loading = triggered;
        }

        if (!loading) {
            // With nothing pending, this fires the callback and sets loadTriggered. Later events
            // skip the callback while the position from F stays at or below lowestSeenPosition.
            if (lastVisibleItemPosition + 5 > firstVisibleItemPosition) {
                loadTriggered = true;
                loadMoreCallback.invoke();
            }
        }
    }
}
