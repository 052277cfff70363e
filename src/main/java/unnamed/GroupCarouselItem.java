package unnamed;

import java.util.List;

/** A group shown as one carousel of its sections. */
public final class GroupCarouselItem extends GroupRow {
    public GroupCarouselItem(ItemGroup group, List items) {
        super(ItemViewType.CAROUSEL, group, items);
    }
}
