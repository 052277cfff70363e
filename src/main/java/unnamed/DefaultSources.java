/*
 * The source types that a custom feed's content filters cover (the filter sections of
 * AuthorSectionRenderer): topics, magazines and profiles, as TopicMagazineProfileFilters shows.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

public final class DefaultSources {
    public static final Set<TopicType> types = EnumSet.of(TopicType.Topic, TopicType.Magazine, TopicType.Profile);
}
