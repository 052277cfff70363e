/*
 * One row of a section's feed list (FeedAdapter.rows). viewType picks its view holder; inPackage
 * says it sits inside a package (a group of items); two adjacent rows that both needDivider (full-
 * page rows) get a DividerItem between them; showDividerAbove/Below ask PackageDividerDecoration
 * for a line next to package rows. itemCount is how many feed items the row shows, which ad pacing
 * counts. The same row is typed FeedListRow and PackageItem by other files: every row is all three.
 */
package unnamed;

public abstract class FeedRow {
    public final ItemViewType viewType;
    public final boolean inPackage;
    public final boolean needsDivider;
    public final boolean showDividerAbove;
    public final boolean showDividerBelow;

    protected FeedRow(ItemViewType viewType, boolean inPackage, boolean needsDivider, boolean showDividers) {
        this.viewType = viewType;
        this.inPackage = inPackage;
        this.needsDivider = needsDivider;
        this.showDividerAbove = showDividers;
        this.showDividerBelow = showDividers;
    }

    public int itemCount() {
        return 0;
    }
}
