package unnamed;

import java.util.List;

/** TV home carousel of one section's items (shown by MultiTypeAdapter's TV rows); the first group's carousel is the large one. */
public final class ItemCarouselRow extends RowItem {
    public final List values;
    public final String remoteId;
    public final CarouselType itemType;

    public ItemCarouselRow(List values, String remoteId, CarouselType itemType) {
        super(RowType.ITEM_CAROUSEL);
        this.values = values;
        this.remoteId = remoteId;
        this.itemType = itemType;
    }
}
