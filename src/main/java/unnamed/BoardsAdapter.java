/*
 * A list of boards: its rows (BoardItem) and the list that shows them. MultiRoleAdapter2 kind 6 replaces a board's row
 * when the board comes back refreshed and refreshes the list.
 */
package unnamed;

import java.util.ArrayList;

public final class BoardsAdapter {
    public final ArrayList items = new ArrayList();
    public final ListDelegate listDelegate;

    public BoardsAdapter(ListDelegate listDelegate) {
        this.listDelegate = listDelegate;
    }
}
