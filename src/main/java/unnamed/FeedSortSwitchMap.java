/*
 * Maps each FeedSortOrder ordinal to a case number from 1 to 4 for switch statements; constants
 * left unmapped keep 0.
 */
package unnamed;

public abstract class FeedSortSwitchMap {
    public static final int[] $SwitchMap$unnamed$FeedSortOrder;

    static {
        int[] is = new int[FeedSortOrder.values().length];
        try {
            is[FeedSortOrder.MOST_RECENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeedSortOrder.A_TO_Z.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeedSortOrder.Z_TO_A.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FeedSortOrder.MY_ORDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FeedSortOrder = is;
    }

}
