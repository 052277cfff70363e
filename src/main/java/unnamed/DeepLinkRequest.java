/*
 * A feed item of type "audio": the stream URL with its title, artist, poster, description and
 * album art, plus the author's link details.
 */
package unnamed;

import com.flipboard.data.models.ValidImage;

public final class DeepLinkRequest extends ValidItem {
    public final LinkInfo author;
    public final String audioURL;
    public final String title;
    public final String artist;
    public final String postedBy;
    public final String description;
    public final ValidImage albumArt;

    public DeepLinkRequest(ItemMeta meta, LinkInfo author, String audioURL, String title, String artist, String postedBy, String description, ValidImage albumArt) {
        super("audio", meta);
        this.author = author;
        this.audioURL = audioURL;
        this.title = title;
        this.artist = artist;
        this.postedBy = postedBy;
        this.description = description;
        this.albumArt = albumArt;
    }
}
