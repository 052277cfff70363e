package unnamed;

import java.util.ArrayList;

/** TV home row of up to four publisher tiles: the publishers' section links. */
public final class PublisherGridRowItem extends RowItem {
    public final ArrayList sectionLinks;

    public PublisherGridRowItem(ArrayList sectionLinks) {
        super(RowType.PUBLISHER_GRID_ROW);
        this.sectionLinks = sectionLinks;
    }
}
