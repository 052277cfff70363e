/*
 * Callbacks for dragging list items: checking whether a holder can take a drop, and reporting a
 * swap, a moved range or a removal.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {
    boolean canDrop(RecyclerView.ViewHolder vh);

    void onRangeMoved(final int fromPosition, final RecyclerView.ViewHolder fromHolder, final int toPosition, final RecyclerView.ViewHolder toHolder);

    void onRemoved(final int position);

    void swap(final RecyclerView.ViewHolder holder, final RecyclerView.ViewHolder target);
}
