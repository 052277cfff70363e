package unnamed;

import flipboard.gui.section.ItemActionBar;
import flipboard.model.FeedItem;

/** Refreshes an action bar's like, comment and share counts when the item's commentary changes. */
public final class ItemObserver implements FeedItem.CommentaryChangedObserver {
    public final ItemActionBar bar;

    public ItemObserver(ItemActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onCommentaryChanged(FeedItem feedItem) {
        bar.post(() -> bar.updateCounts(feedItem));
    }
}
