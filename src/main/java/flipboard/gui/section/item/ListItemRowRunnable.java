/*
 * Wraps a ListItemView row so that its refresh() can be queued and run later as a Runnable.
 */
package flipboard.gui.section.item;

public final class ListItemRowRunnable implements Runnable {
    public final ListItemView.ListItemRow row;

    public ListItemRowRunnable(ListItemView.ListItemRow listItemRow) {
        this.row = listItemRow;
    }

    @Override
    public final void run() {
        this.row.refresh();
    }
}
