/*
 * Base of the holders of FeedAdapter's rows: bind shows one row of the section's feed. Rows with
 * nothing to show (dividers, margins) keep the empty bind.
 */
package unnamed;

import android.view.View;

public abstract class FeedRowViewHolder extends BaseViewHolder {
    public FeedRowViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(FeedRow row, Section section) {
    }
}
