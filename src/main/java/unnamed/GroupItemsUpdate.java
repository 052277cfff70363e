/*
 * Hides, on each section page, every item of the page that its section holds.
 */
package unnamed;

public final class GroupItemsUpdate extends PageItemUpdate {
    public GroupItemsUpdate(int change) {
        super(change);
    }
}
