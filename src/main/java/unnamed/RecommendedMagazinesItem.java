package unnamed;

import java.util.List;

/** A carousel of magazines to follow (ContentItem rows). */
public final class RecommendedMagazinesItem extends GroupRow {
    public RecommendedMagazinesItem(ItemGroup group, List items) {
        super(ItemViewType.MAGAZINE_RECOMMENDATION_CAROUSEL, group, items);
    }
}
