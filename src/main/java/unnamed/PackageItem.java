package unnamed;

/** A feed row (FeedRow) as the package view holders and the divider decoration name it. */
public abstract class PackageItem extends FeedListRow {
    protected PackageItem(ItemViewType viewType, boolean inPackage, boolean needsDivider, boolean showDividers) {
        super(viewType, inPackage, needsDivider, showDividers);
    }
}
