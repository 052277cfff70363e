/*
 * A mute-state change for one feed item, published on UserSession.muteEvents; section pages put back
 * the stories of a source once it is unmuted.
 */
package unnamed;

import flipboard.model.FeedItem;

public final class ItemEvent {
    public final MuteType type;
    public final FeedItem item;

    public ItemEvent(MuteType type, FeedItem item) {
        this.type = type;
        this.item = item;
    }
}
