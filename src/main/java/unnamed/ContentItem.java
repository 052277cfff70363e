package unnamed;

/** A row for a section to open or follow. */
public final class ContentItem extends ListItemViewModel {
    public final FeedSourceItem source;

    public ContentItem(FeedSourceItem source, boolean inGroup) {
        super(ItemViewType.ITEM_TEXT_SECTION, source, inGroup, false);
        this.source = source;
    }
}
