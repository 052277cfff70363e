package unnamed;

import java.util.List;

/** A group shown as one carousel of its sections, with follow buttons for profiles and topics. */
public final class GroupCarouselItem extends GroupRow {
    public GroupCarouselItem(ItemGroup group, List items) {
        super(ItemViewType.PACKAGE, group, items);
    }
}
