/*
 * A video hosted on YouTube; it plays from its page URL.
 */
package unnamed;

import com.flipboard.data.models.ValidImage;

public final class YouTubeVideoItem extends VideoItem {
    public YouTubeVideoItem(ItemMeta meta, String sourceUrl, String url, String title, String description, ValidImage image,
            LinkInfo publisher, Number duration) {
        super("video", meta, sourceUrl, url, title, description, image, publisher, duration);
    }
}
