/*
 * The outcome of an action on an item of a section. Kind 24: removing the item from its magazine
 * (OverflowMenuAction): on success the item leaves the section's list and its pages show it
 * removed (ItemHiddenEvent), else an error is shown.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;

public final class SectionItemAction {
    public final Section section;
    public final FeedItem item;
    public final FlipboardActivity activity;
    public final byte kind;

    public SectionItemAction(Section section, FeedItem item, FlipboardActivity activity, byte kind) {
        this.section = section;
        this.item = item;
        this.activity = activity;
        this.kind = kind;
    }

    public void onResult(boolean success) {
        if (this.kind != 24) {
            return;
        }
        if (success) {
            if (this.section.items != null) {
                this.section.items.remove(this.item);
            }
            new DeferredActionRunnable(this.item, (byte) 13).run();
        } else {
            ToastUtils.showToast(R.string.something_wrong_error_message, this.activity);
        }
    }
}
