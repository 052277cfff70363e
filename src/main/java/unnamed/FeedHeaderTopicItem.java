/*
 * A feed row of type FEED_HEADER_TOPIC that holds a topic and its list of items; the three false
 * flags are passed to BaseFeedRow.
 */
package unnamed;

import java.util.List;

public final class FeedHeaderTopicItem extends HeaderRow implements FeedRowSource {
    public final List items;
    public final Section topic;

    static {
        FlipLogger logTag = Section.logTag;
    }

    public FeedHeaderTopicItem(Section topic, List items) {
        super(ItemViewType.FEED_HEADER_TOPIC, false, false, false);
        this.topic = topic;
        this.items = items;
    }
}
