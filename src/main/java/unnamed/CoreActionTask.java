package unnamed;

import android.view.View;

import flipboard.model.FeedItem;

/** What an item's overflow menu acts on: the item, the view it opens from, and whether it offers sharing. */
public final class CoreActionTask {
    public final FeedItem item;
    public final View anchor;
    public final boolean showShare;

    public CoreActionTask(FeedItem item, View anchor, boolean showShare) {
        this.item = item;
        this.anchor = anchor;
        this.showShare = showShare;
    }
}
