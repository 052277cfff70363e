/*
 * An item change that section pages show by hiding the item behind a message (SectionActionConsumer
 * kind 0): ItemHiddenEvent for one item, GroupItemsUpdate for every item of the page's section.
 */
package unnamed;

public abstract class PageItemUpdate {
    /** The message the hidden item's placeholder shows (a string resource). */
    public final int change;

    public PageItemUpdate(int change) {
        this.change = change;
    }
}
