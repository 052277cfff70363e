package unnamed;

import java.util.Collections;

/** A group of an edition that holds one section, shown as one row. */
public final class SingleItemGroup extends GroupRow {
    public final ValidItem item;

    public SingleItemGroup(ItemGroup group, ValidItem item) {
        super(ItemViewType.SINGLE_ITEM_GROUP, group, Collections.singletonList(item));
        this.item = item;
    }
}
