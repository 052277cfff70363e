/*
 * The row of a section's introduction; a tap opens the section it links to (ClickOutHandler
 * kind 15).
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class IntroItemHolder extends RecyclerView.ViewHolder {
    /** The introduction, an item whose content is a section link. */
    public FeedSourceItem introItem;

    public IntroItemHolder(View itemView) {
        super(itemView);
    }
}
