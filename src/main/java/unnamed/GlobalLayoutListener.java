/*
 * Layout listener of an ActivePageRecyclerViewWrapper's list: each layout pass measures the
 * visible rows again.
 */
package unnamed;

import android.view.ViewTreeObserver;

import flipboard.gui.ActivePageRecyclerViewWrapper;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ActivePageRecyclerViewWrapper wrapper;
    private final byte kind;

    public GlobalLayoutListener(ActivePageRecyclerViewWrapper wrapper, byte kind) {
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        wrapper.updateVisibleViews(wrapper.pageVisible);
    }
}
