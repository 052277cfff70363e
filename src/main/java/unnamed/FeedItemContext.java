/*
 * Wraps a required FeedItem together with the flag that its base class takes; a null item throws
 * through getClass.
 */
package unnamed;

import flipboard.model.FeedItem;

public final class FeedItemContext extends BaseItemContext {
    public final FeedItem feedItem;

    static {
        // loads FeedItem's companion before first use
        FeedItem.Companion companion = FeedItem.Companion;
    }

    public FeedItemContext(FeedItem feedItem, boolean isLinkSyntheticOrAd) {
        super(isLinkSyntheticOrAd);
        feedItem.getClass();
        this.feedItem = feedItem;
    }
}
