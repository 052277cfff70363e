/*
 * The video a TV home tile shows (ClickOutHandler kind 17).
 */
package unnamed;

import flipboard.model.FeedItem;

public class VideoData {
    public final FeedItem videoItem;

    public VideoData(FeedItem videoItem) {
        this.videoItem = videoItem;
    }
}
