/*
 * What a package cell shows of one valid item: its image, title, publisher (name, link, avatar),
 * whether it is a video and its play time, whether it is a package, that is a section item,
 * which shows its own image as avatar, and whether its content quality is high (the bolt icon).
 */
package unnamed;

import com.flipboard.data.models.ValidImage;
import com.flipboard.data.models.ValidSectionLink;

import java.util.List;
import java.util.Locale;

public final class ItemDisplayModel {
    public final ValidItem item;
    public final boolean isPackage;
    public final boolean isVideo;
    public final ValidImage image;
    public final String title;
    public final String duration;
    public final LinkInfo publisher;
    public final ValidSectionLink sectionLink;
    public final String publisherName;
    public final ValidImage avatar;
    public final boolean showRedbolt;

    /**
     * Each field is read from the one subtype branch that matches; an item of none of the six
     * types keeps image, title and publisher null, so every field derived from them is null too,
     * while isPackage, isVideo and showRedbolt are still set.
     */
    public ItemDisplayModel(ValidItem item) {
        this.item = item;
        this.isPackage = item instanceof FeedSourceItem;
        this.isVideo = item instanceof VideoItem;
        ValidImage image = null;
        String title = null;
        LinkInfo publisher = null;
        // Only the video branch sets this, so only videos get a duration.
        Number seconds = null;
        if (item instanceof PostRequest) {
            PostRequest post = (PostRequest) item;
            image = first(post.listener.images);
            title = post.listener.title;
            publisher = post.data;
        } else if (item instanceof VideoItem) {
            VideoItem video = (VideoItem) item;
            image = video.image;
            title = video.title;
            publisher = video.publisher;
            seconds = video.duration;
        } else if (item instanceof ImageItem) {
            ImageItem imageItem = (ImageItem) item;
            image = imageItem.image;
            title = imageItem.caption;
            publisher = imageItem.data;
        } else if (item instanceof AlbumItem) {
            AlbumItem album = (AlbumItem) item;
            image = first(album.images);
            title = album.title;
            publisher = album.author;
        } else if (item instanceof FeedSourceItem) {
            FeedSourceItem source = (FeedSourceItem) item;
            image = source.image;
            title = source.title;
            publisher = source.author;
        } else if (item instanceof DeepLinkRequest) {
            DeepLinkRequest audio = (DeepLinkRequest) item;
            image = audio.albumArt;
            title = audio.title;
            publisher = audio.author;
        }
        this.image = image;
        this.title = title;
        this.publisher = publisher;
        // Formats whole seconds as minutes and two-digit seconds with no hour part: 125 gives
        // 2:05, 3725 gives 62:05; Locale.US keeps the digits ASCII.
        this.duration = seconds == null ? null
                : String.format(Locale.US, "%d:%02d", seconds.longValue() / 60, seconds.longValue() % 60);
        // Both publisher fields stay null when no branch matched or the item had no publisher.
        this.sectionLink = publisher != null ? publisher.sectionLink : null;
        this.publisherName = publisher != null ? publisher.title : null;
        // A package shows its own image as avatar even when it has an author; other items show the
        // publisher's image, or null without a publisher.
        this.avatar = isPackage ? image : publisher != null ? publisher.image : null;
        // Calling equals on the literal makes a null category simply false; item.meta itself must
        // not be null.
        this.showRedbolt = "high".equals(item.meta.category);
    }

    /**
     * A null or empty list yields null instead of failing on get(0).
     */
    private static ValidImage first(List<ValidImage> images) {
        return images == null || images.isEmpty() ? null : images.get(0);
    }
}
