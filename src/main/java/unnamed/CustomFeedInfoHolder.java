/*
 * The info text row of the custom-feed cover list (MultiTypeAdapter's COVER rows, item view type 0).
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

public final class CustomFeedInfoHolder extends ItemViewHolder {
    public final TextView infoText;

    public CustomFeedInfoHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        this.infoText = (TextView) this.itemView;
    }
}
