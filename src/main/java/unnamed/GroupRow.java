/*
 * A row that shows the items of a group (ItemGroup) together under the group's title and
 * description; ads count all its items.
 */
package unnamed;

import java.util.List;

public abstract class GroupRow extends AdSlotItem implements ItemsProvider, DividerStyled {
    public final ItemGroup group;
    public final List items;
    public final String title;
    public final String description;

    protected GroupRow(ItemViewType viewType, ItemGroup group, List items) {
        super(viewType, false, false, true);
        this.group = group;
        this.items = items;
        this.title = group.title;
        this.description = group.description;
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
