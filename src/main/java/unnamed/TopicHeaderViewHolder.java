/*
 * A section title row in a TopicPickerCloud.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.board.TopicPickerCloud;

public final class TopicHeaderViewHolder extends ItemViewHolder {
    public final TopicPickerCloud cloud;
    /**
     * This is the same view handed to the super constructor as the item view.
     */
    public final View headerView;

    public TopicHeaderViewHolder(TopicPickerCloud cloud, View view) {
        super(view);
        this.cloud = cloud;
        this.headerView = view;
    }

    /**
     * Looks the title up in the row on each call; returns null if the row has no view with that
     * id.
     */
    public TextView getTitleView() {
        return headerView.findViewById(R.id.board_related_header_title);
    }
}
