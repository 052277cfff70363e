/*
 * A video tile of a TV home section; a tap plays its video (ClickOutHandler kind 17).
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoHolder extends RecyclerView.ViewHolder {
    public final FragmentNavigator navigator;
    /** The id of the section the tile belongs to. */
    public final String sectionId;

    public VideoHolder(View itemView, FragmentNavigator navigator, String sectionId) {
        super(itemView);
        this.navigator = navigator;
        this.sectionId = sectionId;
    }
}
