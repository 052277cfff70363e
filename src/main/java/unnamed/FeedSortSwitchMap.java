/*
 * Maps each SortOrder ordinal to a case number from 1 to 4 for switch statements; constants
 * left unmapped keep 0.
 */
package unnamed;

public abstract class FeedSortSwitchMap {
    public static final int[] $SwitchMap$unnamed$SortOrder;

    static {
        int[] is = new int[SortOrder.values().length];
        try {
            is[SortOrder.MOST_RECENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortOrder.A_TO_Z.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortOrder.Z_TO_A.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[SortOrder.MY_ORDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SortOrder = is;
    }

}
