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
}
