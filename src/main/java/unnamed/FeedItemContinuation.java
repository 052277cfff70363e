/*
 * Saved state for a suspended share call on ShareItemHelper; the fields hold the values kept
 * across the suspension.
 */
package unnamed;

import android.content.Context;

import flipboard.model.FeedItem;

public final class FeedItemContinuation extends Continuation3 {
    public String source;
    public Object result;
    public boolean isFollowing;
    public final ShareItemHelper owner;
    public int label;
    public FeedItem feedItem;
    public Context context;
    public Section listener;

    public FeedItemContinuation(ShareItemHelper shareItemHelper, Continuation3 continuation) {
        super(continuation);
        this.owner = shareItemHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering share. share is called with null arguments
        // and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.share(null, null, null, null, false, this);
    }
}
