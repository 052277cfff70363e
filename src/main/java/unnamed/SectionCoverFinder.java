/*
 * Returns the first item of the first group only when that item is a section cover; otherwise it
 * returns null.
 */
package unnamed;

import flipboard.gui.section.Group;
import flipboard.model.FeedItem;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SectionCoverFinder {
    public static final FlipLogger log = FlipLogger.forName("paginator");

    public static final FeedItem findSectionCover(List list) {
        FeedItem feedItem;
        Group group = (Group) CollectionsKt.firstOrNull(list);
        if (group != null) {
            List<FeedItem> items = group.getItems();
            // An empty group list, a null or empty item list, or a first item that is not a cover
            // all give null, and later items are never checked.
            if (items != null && (feedItem = (FeedItem) CollectionsKt.firstOrNull(items)) != null && feedItem.isSectionCover()) {
                return feedItem;
            }
            return null;
        }
        return null;
    }
}
