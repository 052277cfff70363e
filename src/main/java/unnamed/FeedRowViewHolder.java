/*
 * Base of the holders of FeedAdapter's rows: bind shows one row of the section's feed. R is the
 * row type the holder is made for (FeedAdapter picks the holder by the row's view type). Rows with
 * nothing to show (dividers, margins) keep the empty bind.
 */
package unnamed;

import android.view.View;

public abstract class FeedRowViewHolder<R extends FeedRow> extends BaseViewHolder {
    public FeedRowViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(R row, Section section) {
    }
}
