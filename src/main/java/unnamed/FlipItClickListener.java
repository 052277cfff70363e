/*
 * Click on an item's flip-it button: kind 0 starts flipping the item into a magazine from the
 * section's layout.
 */
package unnamed;

import android.view.View;

import flipboard.activities.FlipboardActivity;
import flipboard.model.FeedItem;
import flipboard.toolbox.usage.UsageEvent;

public final class FlipItClickListener implements View.OnClickListener {
    public final FlipboardActivity activity;
    public final Section section;
    public final FeedItem item;
    public final byte kind;

    public FlipItClickListener(FlipboardActivity activity, Section section, FeedItem item, byte kind) {
        this.activity = activity;
        this.section = section;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SocialHelper.INSTANCE.flipItem(activity, "flipboard", section, item, UsageEvent.NAV_FROM_LAYOUT, null, false, true);
    }
}
