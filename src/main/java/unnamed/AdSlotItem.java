/*
 * A row that shows feed items and after which an ad may go. lastInFeed is set while it is the
 * last such row of the feed.
 */
package unnamed;

public abstract class AdSlotItem extends PackageItem implements AdSafeItem, GroupedItem {
    public boolean lastInFeed = true;

    protected AdSlotItem(ItemViewType viewType, boolean inPackage, boolean needsDivider, boolean showDividers) {
        super(viewType, inPackage, needsDivider, showDividers);
    }

    @Override
    public boolean isInInsertionRange() {
        return true;
    }

    @Override
    public final void setLastInFeed(boolean lastInFeed) {
        this.lastInFeed = lastInFeed;
    }

    @Override
    public final boolean isInGroup() {
        return inPackage;
    }

    @Override
    public int itemCount() {
        return 1;
    }
}
