/*
 * Listener of the save-failed dialog: its positive (retry) button saves the item's image again.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.model.FeedItem;

public final class RetrySaveImageListener extends ComposeSupport {
    public final FlipboardActivity activity;
    public final Section section;
    public final FeedItem item;

    public RetrySaveImageListener(FlipboardActivity activity, Section section, FeedItem item) {
        this.activity = activity;
        this.section = section;
        this.item = item;
    }

    @Override
    public void onFragmentResumed(BaseDialogFragment fragment) {
        ImageSaving.saveImage(this.activity, this.section, this.item);
    }
}
