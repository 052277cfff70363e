/*
 * Immutable request that wraps a FeedItem with two flags, built through a constructor that
 * resolves default-argument bits.
 */
package unnamed;

import flipboard.model.FeedItem;

public final class FeedItemRequest {
    public final boolean fromCache;
    public final boolean allowRetry;
    public final FeedItem feedItem;

    static {
        FeedItem.Companion companion = FeedItem.Companion;
    }

    // i is a bit mask of the parameters left at their defaults.
    public FeedItemRequest(FeedItem feedItem, boolean z, int i) {
        // A null item throws NullPointerException here.
        feedItem.getClass();
        // Bit 2 forces fromCache to false, and bit 4 turns allowRetry off. For example, i = 6
        // gives fromCache false and allowRetry false, while i = 0 keeps z and allows retry.
        if ((i & 2) != 0) {
            z = false;
        }
        this.fromCache = z;
        this.allowRetry = (i & 4) == 0;
        this.feedItem = feedItem;
    }
}
