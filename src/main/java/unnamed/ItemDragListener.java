/*
 * Callbacks for dragging list items: checking whether a holder can take a drop, and reporting a
 * swap, a moved range or a removal.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {
    boolean canDrop(RecyclerView.ViewHolder vh);

    void onRangeMoved(final int p0, final RecyclerView.ViewHolder p1, final int p2, final RecyclerView.ViewHolder p3);

    void onRemoved(final int p0);

    void swap(final RecyclerView.ViewHolder p0, final RecyclerView.ViewHolder p1);
}
