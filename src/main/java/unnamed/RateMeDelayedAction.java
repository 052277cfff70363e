/*
 * Finishes a rate-me card after an answer. Kind 0 runs once the rating page has opened and shows
 * the "swipe up for more" message in place of the prompt; kind 1 runs when the decline animations
 * end and drops the faded-out prompt views.
 */
package unnamed;

import android.view.View;

import flipboard.app.R;
import flipboard.gui.section.item.RateMeItemView;

public final class RateMeDelayedAction implements Runnable {
    public final RateMeItemView itemView;
    public final byte kind;

    public RateMeDelayedAction(RateMeItemView itemView, byte kind) {
        this.itemView = itemView;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RateMeItemView view = this.itemView;
        if (this.kind == 0) {
            view.messageView.setText(view.getResources().getString(R.string.section_swipe_up_for_more_content));
            view.messageView.setVisibility(View.VISIBLE);
            view.hintView.setVisibility(View.VISIBLE);
        }
        view.primaryView.setVisibility(View.GONE);
        view.secondaryView.setVisibility(View.GONE);
        view.tertiaryView.setVisibility(View.GONE);
        view.setClipChildren(true);
    }
}
