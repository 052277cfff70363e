package unnamed;

/** The divider row FeedAdapter puts between two rows that both need one. */
public final class DividerItem extends PackageItem {
    public DividerItem() {
        super(ItemViewType.PACKAGE_DIVIDER, false, false, false);
    }
}
