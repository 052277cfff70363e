/*
 * Hides one item on the section pages that show it.
 */
package unnamed;

import flipboard.model.FeedItem;

public final class SingleItemUpdate extends PageItemUpdate {
    public final FeedItem item;

    public SingleItemUpdate(FeedItem item, int change) {
        super(change);
        this.item = item;
    }
}
