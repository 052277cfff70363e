/*
 * The same ordinal-to-case table, built for SortOrder, numbering MY_ORDER through Z_TO_A as 1 to
 * 4.
 */
package unnamed;

public abstract class SortOrderSwitchMap {
    // ordinal lookup table for switches over SortOrder
    public static final int[] $SwitchMap$unnamed$SortOrder;

    static {
        // Filled in a local array and assigned to the static field only once every entry has been
        // tried.
        int[] mapping = new int[SortOrder.values().length];
        try {
            mapping[SortOrder.MY_ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[SortOrder.MOST_RECENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[SortOrder.A_TO_Z.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[SortOrder.Z_TO_A.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$SortOrder = mapping;
    }
}
