package unnamed;

/** The plain section-cover header; authorMatched is set when the header's main item is the next row's item. */
public final class HeaderSectionItem extends PackageHeader {
    public final boolean authorMatched;

    public HeaderSectionItem(FeedHeader header, boolean authorMatched) {
        super(ItemViewType.PACKAGE_GROUP, header, true);
        this.authorMatched = authorMatched;
    }
}
