package unnamed;

import java.util.List;

/** The first items of a feed without headers, shown together as one package row. */
public final class ItemsGroup extends AdSlotItem implements ItemsProvider {
    public final List items;

    public ItemsGroup(List items) {
        super(ItemViewType.CAROUSEL, false, false, true);
        this.items = items;
    }

    @Override
    public final List getItems() {
        return items;
    }

    @Override
    public final int itemCount() {
        return items.size();
    }
}
