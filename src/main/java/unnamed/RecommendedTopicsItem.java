package unnamed;

import java.util.List;

/** A carousel of topics to follow (ContentItem rows). */
public final class RecommendedTopicsItem extends GroupRow {
    public RecommendedTopicsItem(ItemGroup group, List items) {
        super(ItemViewType.CAROUSEL_TOPICS, group, items);
    }
}
