/*
 * Compares two ItemList snapshots position by position for a diff; the sizes come from the
 * constructor, not from the lists, so they must match the lists' contents.
 */
package unnamed;

public final class ListDiffCallback extends ResultUtils {
    public final ItemList newList;
    public final int newSize;
    public final ItemList oldList;
    public final int oldSize;

    public ListDiffCallback(ItemList oldList, ItemList newList, int oldSize, int newSize) {
        this.oldList = oldList;
        this.newList = newList;
        this.oldSize = oldSize;
        this.newSize = newSize;
    }

    /**
     * The same reference short-circuits to true; otherwise both entries are cast to Item3, so
     * non-Item3 entries throw, and are compared with equals.
     */
    @Override
    public final boolean areItemsEqual(int oldPos, int newPos) {
        Object obj = this.oldList.get(oldPos);
        Object obj2 = this.newList.get(newPos);
        if (obj == obj2) {
            return true;
        }
        Item3 item1 = (Item3) obj;
        Item3 item2 = (Item3) obj2;
        return item1.equals(item2);
    }

    /**
     * Both paths reduce to reference equality: two distinct Item3 objects are never identical
     * here, even when they are equal.
     */
    @Override
    public final boolean areItemsIdentical(int oldPos, int newPos) {
        Object obj = this.oldList.get(oldPos);
        Object obj2 = this.newList.get(newPos);
        if (obj == obj2) {
            return true;
        }
        Item3 item1 = (Item3) obj;
        Item3 item2 = (Item3) obj2;
        return item1 == item2;
    }

    /**
     * Identical references give Boolean.TRUE as the payload; distinct ones defer to the payload
     * logic in Item3.DIFF_CALLBACK.
     */
    @Override
    public final Object getChangePayload(int oldPos, int newPos) {
        Object obj = this.oldList.get(oldPos);
        Object obj2 = this.newList.get(newPos);
        if (obj == obj2) {
            return Boolean.TRUE;
        }
        return Item3.DIFF_CALLBACK.getChangePayload(obj, obj2);
    }

    @Override
    public final int getNewListSize() {
        return this.newSize;
    }

    @Override
    public final int getOldListSize() {
        return this.oldSize;
    }
}
