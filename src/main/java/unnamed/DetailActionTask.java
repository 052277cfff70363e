/*
 * Deferred action for the detail screen that, when invoked, runs one of two show-less paths for a
 * feed item and its section. Both paths use "detail" as their source tag, and the action returns
 * Unit.
 */
package unnamed;

import flipboard.activities.DetailActivity;
import flipboard.model.FeedItem;
import kotlin.Unit;

public final class DetailActionTask implements Action {

    /**
     * Chooses the path in invoke: 0 selects the payload variant, and any other value selects the
     * plain one.
     */
    public final byte actionType;
    public final DetailActivity activity;
    public final FeedItem item;
    public final Section callback;

    public DetailActionTask(DetailActivity detailActivity, FeedItem feedItem, Section section, byte actionType) {
        this.actionType = actionType;
        this.activity = detailActivity;
        this.item = feedItem;
        this.callback = section;
    }

    @Override
    public final Object invoke() {
        byte type = this.actionType;

        Unit unit = Unit.INSTANCE;
        Section listener = this.callback;
        FeedItem feedItem = this.item;
        DetailActivity activity = this.activity;

        // Case 0 builds the reason text from the same activity, item and section and shows the
        // show-less dialog with it; every other type shows the report dialog.
        switch (type) {
            default:
                FeedItemShowLess.INSTANCE.showReportDialog(activity, feedItem, listener, "detail");
                break;
            case 0:
                FeedItemShowLess.INSTANCE.showLessDialog(activity, feedItem, listener, FeedItemShowLess.INSTANCE.buildReasonText(activity, feedItem, listener, "detail"), "detail");
                break;
        }
        return unit;
    }
}
