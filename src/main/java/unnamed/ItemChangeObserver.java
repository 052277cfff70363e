package unnamed;

import flipboard.gui.section.AttributionTablet;
import flipboard.model.FeedItem;

/** Refreshes a tablet attribution's subtitle (its counts) when the item's commentary changes. */
public final class ItemChangeObserver implements FeedItem.CommentaryChangedObserver {
    public final AttributionTablet view;

    public ItemChangeObserver(AttributionTablet view) {
        this.view = view;
    }

    @Override
    public void onCommentaryChanged(FeedItem feedItem) {
        view.post(view::updateSubtitle);
    }
}
