package unnamed;

import android.view.View;

import flipboard.gui.section.ItemActionBar;
import flipboard.model.FeedItem;

/**
 * Clicks on an item action bar: kind 0 the caption opens the item, kind 1 the more button opens its overflow menu.
 * Kinds 11 (PostCoverView) and 12 (ItemPostView): the small attribution row opens the item.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final View bar;
    public final Section section;
    public final FeedItem item;
    public final byte kind;

    public ItemClickListener2(View bar, Section section, FeedItem item, byte kind) {
        this.bar = bar;
        this.section = section;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ItemActions.open(new ActionRequest(ToastUtils.activityOf(bar), section, "caption", false), new ItemTarget(item, false));
                break;
            case 1:
                ItemActionBar.showItemOverflow((ItemActionBar) bar, section, item, view);
                break;
            case 11:
            case 12:
                ItemActions.open(new ActionRequest(ToastUtils.activityOf(bar), section, "layout", false), new ItemTarget(item, false));
                break;
            default:
                throw new IllegalStateException("ItemClickListener2 kind " + kind);
        }
    }
}
