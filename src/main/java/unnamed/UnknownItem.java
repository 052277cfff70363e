/*
 * A feed item of a type the app does not know; the feed reports and skips it.
 */
package unnamed;

public final class UnknownItem extends AbstractAnalyticsEvent {
    public UnknownItem(String typeName, ItemMeta meta, String sourceUrl, String webUrl) {
        super(typeName, meta, sourceUrl, webUrl);
    }
}
