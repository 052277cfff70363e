/*
 * A row standing for a feed item by its id, group id and position, without the item itself.
 */
package unnamed;

public abstract class BaseListItem extends PackageItem {
    public final String id;
    public final String groupId;
    public final Integer position;

    protected BaseListItem(ItemViewType viewType, String id, String groupId, Integer position) {
        super(viewType, false, false, true);
        this.id = id;
        this.groupId = groupId;
        this.position = position;
    }
}
