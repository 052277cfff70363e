/*
 * Returns the first item of the first group only when that item is a section cover; otherwise it
 * returns null.
 */
package unnamed;

import flipboard.gui.section.Group;
import flipboard.model.FeedItem;

import java.util.List;

public abstract class SectionCoverFinder {
    public static final LogConfig log = LogConfig.factory.create("paginator");

    public static final FeedItem findSectionCover(List list) {
        FeedItem feedItem;
        Group group = (Group) CollectionUtils.firstOrNull(list);
        if (group != null) {
            List<FeedItem> items = group.getItems();
            // An empty group list, a null or empty item list, or a first item that is not a cover
            // all give null, and later items are never checked.
            if (items != null && (feedItem = (FeedItem) CollectionUtils.firstOrNull(items)) != null && feedItem.isSectionCover()) {
                return feedItem;
            }
            return null;
        }
        return null;
    }
}
