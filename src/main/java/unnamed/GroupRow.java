/*
 * A row that shows the items of a group (ItemGroup) together; ads count all its items.
 */
package unnamed;

import java.util.List;

public abstract class GroupRow extends AdSlotItem implements ItemsProvider, DividerStyled {
    public final ItemGroup group;
    public final List items;

    protected GroupRow(ItemViewType viewType, ItemGroup group, List items) {
        super(viewType, false, false, true);
        this.group = group;
        this.items = items;
    }

    public final List items() {
        return items;
    }

    @Override
    public final List getItems() {
        return items;
    }

    @Override
    public final boolean usesPackageDivider() {
        return true;
    }

    @Override
    public final int itemCount() {
        return items.size();
    }
}
