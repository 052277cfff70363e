package unnamed;

/** A feed row (FeedRow) as the scroll listener names it. */
public abstract class FeedListRow extends FeedRow {
    protected FeedListRow(ItemViewType viewType, boolean inPackage, boolean needsDivider, boolean showDividers) {
        super(viewType, inPackage, needsDivider, showDividers);
    }
}
