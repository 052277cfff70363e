/*
 * A playable video built from a FeedItem (ValidItemConverter.toVideoItem): its page and video
 * URLs, title, poster image, publisher and duration in seconds; info is the item's shared data.
 */
package unnamed;

import com.flipboard.data.models.ValidImage;
import com.flipboard.data.models.ValidSectionLink;

public abstract class VideoItem extends ValidItem {
    public final ItemMeta info;
    public final String sourceUrl;
    public final String url;
    public final String title;
    public final String description;
    public final ValidImage image;
    public final LinkInfo publisher;
    public final Number duration;

    protected VideoItem(String typeName, ItemMeta info, String sourceUrl, String url, String title, String description,
            ValidImage image, LinkInfo publisher, Number duration) {
        super(typeName, info);
        this.info = info;
        this.sourceUrl = sourceUrl;
        this.url = url;
        this.title = title;
        this.description = description;
        this.image = image;
        this.publisher = publisher;
        this.duration = duration;
    }

    /** The publisher's section, which a tap on the publisher opens. */
    public final ValidSectionLink getSectionLink() {
        return publisher == null ? null : publisher.sectionLink;
    }
}
