/*
 * Ties a feed item view's network callback to window attachment, registering it as an observer of
 * the view's current feed item on attach and removing it on detach. The item is read at each
 * event, and a missing item is skipped.
 */
package unnamed;

import android.view.View;

import flipboard.model.FeedItem;

public final class AttachStateObserver implements View.OnAttachStateChangeListener {
    public final FeedItemView owner;

    public AttachStateObserver(FeedItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onViewAttachedToWindow(View p0) {
        FeedItem feedItem = this.owner.feedItem;
        if (feedItem != null) {
            feedItem.addObserver(this.owner.fNetworkCallback);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View p0) {
        FeedItem feedItem = this.owner.feedItem;
        if (feedItem != null) {
            feedItem.removeObserver(this.owner.fNetworkCallback);
        }
    }
}
