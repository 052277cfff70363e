/*
 * Pairs a mutable index with a list of items that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class IndexedItemList {
    public int index;
    public final ArrayList items;

    public IndexedItemList(int i) {
        this.index = i;
        this.items = new ArrayList(0);
    }
}
