/*
 * The item a boost (re-share) was asked for; the confirmation after the request reads its service.
 */
package unnamed;

import flipboard.model.FeedItem;

public final class BoostRequest {
    public final FeedItem item;

    public BoostRequest(FeedItem item) {
        this.item = item;
    }
}
