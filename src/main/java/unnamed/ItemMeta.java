/*
 * What every valid item shares: its id and feed position, the FeedItem it was built from, the
 * status that flipped it in, the service, creation time, content quality, size, source domain,
 * more-stories link and paywall flag.
 */
package unnamed;

import com.flipboard.data.models.ValidSectionLink;
import flipboard.model.FeedItem;

public final class ItemMeta {
    public final String id;
    public final Integer index;
    public final FeedItem item;
    public final FeedItem feedItem;
    public final ImageSource imageSource;
    public final boolean isInGroup;
    public final String serviceName;
    public final Long dateCreated;
    public final String category;
    public final ImageSize size;
    public final String sourceDomain;
    public final String sourceTitle;
    public final ValidSectionLink moreStoriesLink;
    public final boolean isPaywalled;
    /** Whether the item carries someone's flip or share that its attribution line can name. */
    public final boolean attributable;

    public ItemMeta(String id, Integer index, FeedItem item, ImageSource imageSource, boolean isInGroup, String serviceName,
            Long dateCreated, String category, ImageSize size, String sourceDomain, ValidSectionLink moreStoriesLink, boolean isPaywalled) {
        this.id = id;
        this.index = index;
        this.item = item;
        this.feedItem = item;
        this.imageSource = imageSource;
        this.isInGroup = isInGroup;
        this.serviceName = serviceName;
        this.dateCreated = dateCreated;
        this.category = category;
        this.size = size;
        this.sourceDomain = sourceDomain;
        this.sourceTitle = item.getHostDisplayName() != null ? item.getHostDisplayName() : sourceDomain;
        this.moreStoriesLink = moreStoriesLink;
        this.isPaywalled = isPaywalled;
        this.attributable = item.hasItemActionBarAttribution();
    }
}
