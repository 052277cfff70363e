/*
 * Small static helpers shared by views (text auto-sizing).
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.model.FeedItem;

public final class ItemTracker {
    private ItemTracker() {
    }

    public static void disableAutoSizeText(TextView view) {
        view.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE);
    }

    public static void setAutoSizeRange(TextView view, int minPx, int maxPx) {
        view.setAutoSizeTextTypeUniformWithConfiguration(minPx, maxPx, 1, TypedValue.COMPLEX_UNIT_PX);
    }

    /** The reason line under a flipboard item: its author liked it or flipped it. */
    public static String getReasonText(Context context, FeedItem item, boolean inProfile) {
        return context.getString(item.getPrimaryItem().isAttributionLike() ? R.string.liked_this_story : R.string.flipped_this_story);
    }
}
