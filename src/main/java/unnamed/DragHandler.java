/*
 * Holds a single shared instance with a drop entry point that takes a view, the drag event data
 * and the dragged item.
 */
package unnamed;

import android.view.View;

public final class DragHandler {
    public static final DragHandler INSTANCE = new DragHandler();

    public final boolean handleDrop(View recyclerView, DragEventData event, DragItem item) {
        throw null;
    }
}
