/*
 * Builds a bare View as the row, sized to the given width and a fixed spacing_16 height, with
 * nothing bound to it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import flipboard.app.R;

/** Empty space of the list's content width between rows. */
public final class MarginViewHolder extends FeedRowViewHolder<FeedRow> {
    public MarginViewHolder(Context context, ViewGroup parent, int width) {
        super(new View(context));
        itemView.setLayoutParams(new ViewGroup.LayoutParams(width, context.getResources().getDimensionPixelSize(R.dimen.spacing_16)));
    }
}
