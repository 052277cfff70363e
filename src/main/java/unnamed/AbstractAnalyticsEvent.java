/*
 * Base for events that carry a category and an action string, alongside an identifier and item
 * metadata.
 */
package unnamed;

public abstract class AbstractAnalyticsEvent extends ValidItem {
    public final String category;
    public final String action;

    public AbstractAnalyticsEvent(String identifier, ItemMeta meta, String category, String action) {
        super(identifier, meta);
        this.category = category;
        this.action = action;
    }
}
