/*
 * Adapter observer of an ActivePageRecyclerViewWrapper: after any change, once the list has laid
 * out again, the visible rows are measured anew.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import flipboard.gui.ActivePageRecyclerViewWrapper;

/**
 * Every change callback funnels into onChanged, which posts a visibility update to the
 * RecyclerView's queue so it runs after the pending layout pass, with the wrapper's pageVisible
 * flag read at that moment.
 */
public final class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
    private final ActivePageRecyclerViewWrapper wrapper;
    private final byte kind;

    public AdapterDataObserver(ActivePageRecyclerViewWrapper wrapper, byte kind) {
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        // Measuring here directly would see rows still at their pre-change positions, because the
        // adapter change has not been laid out yet.
        wrapper.getRecyclerView().post(() -> wrapper.updateVisibleViews(wrapper.pageVisible));
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}
