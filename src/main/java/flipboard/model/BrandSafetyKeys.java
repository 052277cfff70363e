/*
 * What an ad must not stand next to: items carrying any of these brand-safety tags, keywords or
 * adjacent topics (the sets FeedItem carries under the same names).
 */
package flipboard.model;

import java.util.Set;

public class BrandSafetyKeys {
    public Set<String> tags;
    public Set<String> keywords;
    public Set<String> adjacentTopics;

    /** The keys an ad's brandsafety string carries, as JSON with the fields above; null when it has none or can't be read. */
    public static BrandSafetyKeys fromString(String json) {
        return (BrandSafetyKeys) unnamed.GsonHelper.fromJsonString(BrandSafetyKeys.class, json);
    }
}
