/*
 * Item predicate whose kind picks the check. Kinds 0 and 2 run FeedSectionUpdater.shouldSkipItem,
 * and kind 1 and any other kind run handleUserReset. Both receive the stored value and the input
 * cast to FeedItem.
 */
package unnamed;

import flipboard.model.FeedItem;

public final class FeedItemFilter implements ItemFilter2 {
    public final byte kind;
    public long value;

    public FeedItemFilter(long param, byte kind) {
        this.kind = kind;
        this.value = param;
    }

    @Override
    public boolean test(Object input) {
        boolean flag;
        switch (kind) {
            case 0:
                flag = FeedSectionUpdater.shouldSkipItem(value, (FeedItem) input);
                return flag;
            case 2:
                flag = FeedSectionUpdater.shouldSkipItem(value, (FeedItem) input);
                return flag;
            case 1:
                flag = FeedSectionUpdater.handleUserReset(value, (FeedItem) input);
                return flag;
            default:
                flag = FeedSectionUpdater.handleUserReset(value, (FeedItem) input);
                return flag;
        }
    }

    /**
     * value stays at 0 until it is assigned.
     */
    public FeedItemFilter(byte kind) {
        this.kind = kind;
    }

}
