/*
 * The presenter of one feed item inside its container, as ItemActionBar's core-action listener receives it
 * (SwitchRunnable kind 6). It only keeps the two; nothing reads them yet.
 */
package unnamed;

import android.view.ViewGroup;

import flipboard.model.FeedItem;

public final class FeedItemPresenter {
    public final FeedItem item;
    public final ViewGroup containerView;

    public FeedItemPresenter(FeedItem item, ViewGroup containerView) {
        this.item = item;
        this.containerView = containerView;
    }
}
