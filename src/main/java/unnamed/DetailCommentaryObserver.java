/*
 * Reacts to a commentary change by posting a DetailActivityRunnable with tag 3 onto the activity's
 * core actions bar, so it runs later from that view's queue; the changed item goes unused.
 */
package unnamed;

import flipboard.activities.DetailActivity;
import flipboard.model.FeedItem;

public final class DetailCommentaryObserver implements FeedItem.CommentaryChangedObserver {
    public final DetailActivity activity;

    public DetailCommentaryObserver(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override
    public final void onCommentaryChanged(FeedItem feedItem) {
        DetailActivity detailActivity = this.activity;
        detailActivity.getCoreActionsBar().post(new DetailActivityRunnable(detailActivity, (byte)3));
    }
}
