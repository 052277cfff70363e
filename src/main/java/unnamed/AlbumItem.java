/*
 * A feed item of type "album": a titled set of images with its author and description.
 */
package unnamed;

import com.flipboard.data.models.ValidImage;

import java.util.List;

public final class AlbumItem extends AbstractAnalyticsEvent {
    public final LinkInfo author;
    public final String title;
    public final String description;
    public final List<ValidImage> images;

    public AlbumItem(ItemMeta meta, LinkInfo author, String title, String description, List<ValidImage> images, String sourceUrl, String webUrl) {
        super("album", meta, sourceUrl, webUrl);
        this.author = author;
        this.title = title;
        this.description = description;
        this.images = images;
    }
}
