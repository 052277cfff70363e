/*
 * Callbacks for dragging list items: checking whether a holder can take a drop, and reporting a
 * swap, a moved range or a removal.
 */
package unnamed;

public interface ItemDragListener {
    boolean canDrop(ListItemHolder vh);

    void onRangeMoved(final int p0, final ListItemHolder p1, final int p2, final ListItemHolder p3);

    void onRemoved(final int p0);

    void swap(final ListItemHolder p0, final ListItemHolder p1);
}
