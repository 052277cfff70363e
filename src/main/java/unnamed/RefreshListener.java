/*
 * Pull-to-refresh callback of a SwipeRefreshLayout.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    @Override
    default void onRefresh() {
    }

    /** A flip view's pull page is pulled; 1 is a whole page. */
    default void onPullProgress(float progress) {
    }

    /** A flip view's pull page is let go at that progress. */
    default void onPullReleased(float progress) {
    }
}
