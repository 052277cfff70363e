/*
 * Item touch listener of an ActivePageRecyclerViewWrapper's list: it never intercepts, and a child
 * that takes over the gesture ends the tracking of a touch on a floating view.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import flipboard.gui.ActivePageRecyclerViewWrapper;

public final class ItemTouchRouter implements RecyclerView.OnItemTouchListener {
    private final ActivePageRecyclerViewWrapper wrapper;

    public ItemTouchRouter(ActivePageRecyclerViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            wrapper.getFloatingViewCoordinator().setTracking(false);
        }
    }
}
