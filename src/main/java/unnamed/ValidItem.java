/*
 * Base of the typed items built from FeedItems: the type name and the shared ItemMeta.
 */
package unnamed;

import flipboard.model.FeedItem;

public abstract class ValidItem {
    public final String typeName;
    public final ItemMeta meta;
    /** The same ItemMeta, as some callers name it. */
    public final ItemMeta source;

    public ValidItem(String typeName, ItemMeta meta) {
        this.typeName = typeName;
        this.meta = meta;
        this.source = meta;
    }

    /** The FeedItem this item was built from. */
    public final FeedItem getItem() {
        return meta.item;
    }
}
