/*
 * Taps on an item card's buttons; kind 15 is the overflow button of a storyboard cover card
 * (StoryboardCoverItemView): it shows the item's overflow menu for the card's section.
 */
package unnamed;

import android.view.View;

import flipboard.model.FeedItem;

public final class ItemClickAction implements View.OnClickListener {
    public final View owner;
    public final Section section;
    public final FeedItem item;
    public final byte kind;

    public ItemClickAction(View owner, Section section, FeedItem item, byte kind) {
        this.owner = owner;
        this.section = section;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (this.kind == 15) {
            CommonUtils.showItemOverflowMenu(new ActionRequest(ToastUtils.findActivity(v), this.section, "home_carousel", false, 0), new CoreActionTask(this.item, v, true));
        }
    }
}
