/*
 * A feed item of type "section" or "feed": a section to open or follow, with its title, link,
 * feed type, tile image, author, follower count and whether it shows as a storyboard.
 */
package unnamed;

import com.flipboard.data.models.ValidImage;
import com.flipboard.data.models.ValidSectionLink;

public final class FeedSourceItem extends AbstractAnalyticsEvent {
    public final String title;
    public final ValidSectionLink sectionLink;
    public final String type;
    public final ValidImage image;
    public final LinkInfo author;
    public final boolean showAsStoryboard;
    public final long followers;
    public final ItemMeta info;
    /** The section's remote id, which is the topic id of a topic section. */
    public final String topicId;

    public FeedSourceItem(ItemMeta meta, String sourceUrl, String webUrl, String title, ValidSectionLink sectionLink, String type,
            ValidImage image, LinkInfo author, boolean showAsStoryboard, long followers) {
        super("section", meta, sourceUrl, webUrl);
        this.title = title;
        this.sectionLink = sectionLink;
        this.type = type;
        this.image = image;
        this.author = author;
        this.showAsStoryboard = showAsStoryboard;
        this.followers = followers;
        this.info = meta;
        this.topicId = sectionLink.remoteId;
    }
}
