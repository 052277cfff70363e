/*
 * An item with a rank; IndexedComparator's default kind orders such items by rank, nulls first.
 */
package unnamed;

public final class RankedItem {
    public final Integer rank;

    public RankedItem(Integer rank) {
        this.rank = rank;
    }
}
