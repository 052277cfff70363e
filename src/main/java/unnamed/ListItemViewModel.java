/*
 * A row that shows one valid item in the feed list: its id, group id and position in the feed
 * come from the item. Full-page rows need a divider between them. collapsed is set while the row
 * shows collapsed.
 */
package unnamed;

public abstract class ListItemViewModel extends ItemRow {
    public final String id;
    public final String groupId;
    public final Integer position;
    public boolean collapsed;

    protected ListItemViewModel(ItemViewType viewType, ValidItem item, boolean inGroup, boolean fullPage) {
        super(viewType, item, inGroup, fullPage);
        this.id = item.meta.id;
        this.groupId = item.meta.item.getGroupId();
        this.position = item.meta.index;
    }
}
