/*
 * Ties a feed item view's network callback to window attachment, registering it as an observer of
 * the view's current feed item on attach and removing it on detach. The item is read at each
 * event, and a missing item is skipped. The feed item view is ItemActionBar (its item and the
 * observer that redraws its counts), which also does the same in its own attach hooks.
 */
package unnamed;

import android.view.View;

import flipboard.gui.section.ItemActionBar;
import flipboard.model.FeedItem;

public final class AttachStateObserver implements View.OnAttachStateChangeListener {
    public final ItemActionBar owner;

    public AttachStateObserver(ItemActionBar owner) {
        this.owner = owner;
    }

    @Override
    public final void onViewAttachedToWindow(View p0) {
        FeedItem feedItem = this.owner.getItem();
        if (feedItem != null) {
            feedItem.addObserver(this.owner.itemObserver);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View p0) {
        FeedItem feedItem = this.owner.getItem();
        if (feedItem != null) {
            feedItem.removeObserver(this.owner.itemObserver);
        }
    }
}
