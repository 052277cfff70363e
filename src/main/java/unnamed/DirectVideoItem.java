/*
 * A video played directly from its stream URL (videoUrl) of the given MIME type.
 */
package unnamed;

import com.flipboard.data.models.ValidImage;

public final class DirectVideoItem extends VideoItem {
    public final String mimeType;
    public final String videoUrl;

    public DirectVideoItem(ItemMeta meta, String sourceUrl, String url, String title, String description, ValidImage image,
            LinkInfo publisher, Number duration, String mimeType, String videoUrl) {
        super("video", meta, sourceUrl, url, title, description, image, publisher, duration);
        this.mimeType = mimeType;
        this.videoUrl = videoUrl;
    }
}
