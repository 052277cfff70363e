/*
 * A feed item of type "sectionCover": the header of a section's feed, with the section's remote
 * id, title, image and its attribution (caption), description and author.
 */
package unnamed;

import com.flipboard.data.models.ValidImage;

public final class FeedHeader extends ValidItem {
    public final ItemMeta itemMeta;
    public final String remoteId;
    public final String title;
    public final ValidImage image;
    public final String caption;
    public final String description;
    public final LinkInfo author;

    public FeedHeader(ItemMeta itemMeta, String remoteId, String title, ValidImage image, String caption, String description, LinkInfo author) {
        super("sectionCover", itemMeta);
        this.itemMeta = itemMeta;
        this.remoteId = remoteId;
        this.title = title;
        this.image = image;
        this.caption = caption;
        this.description = description;
        this.author = author;
    }
}
