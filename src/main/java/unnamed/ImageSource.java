/*
 * A feed item of type "status": its text, the section links named in it, its author and render
 * style, and the item it shares (content), when it shares one. ItemMeta.imageSource holds the
 * status that flipped an item into the feed.
 */
package unnamed;

import com.flipboard.data.models.ValidSectionLink;

import java.util.List;

public final class ImageSource extends ValidItem {
    public final String text;
    public final List<ValidSectionLink> sectionLinks;
    public final LinkInfo author;
    public final String style;
    public final ValidItem content;

    public ImageSource(ItemMeta meta, String text, List<ValidSectionLink> sectionLinks, LinkInfo author, String style, ValidItem content) {
        super("status", meta);
        this.text = text;
        this.sectionLinks = sectionLinks;
        this.author = author;
        this.style = style;
        this.content = content;
    }
}
