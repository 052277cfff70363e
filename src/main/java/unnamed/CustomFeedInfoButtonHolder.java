/*
 * The info button row of the custom-feed cover list (MultiTypeAdapter's COVER rows, item view type 3): the row is
 * the button.
 */
package unnamed;

import android.view.View;

public final class CustomFeedInfoButtonHolder extends ItemViewHolder {
    public final View infoButton;

    public CustomFeedInfoButtonHolder(View itemView) {
        super(itemView);
        this.infoButton = itemView;
    }
}
