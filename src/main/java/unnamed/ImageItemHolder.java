/*
 * A row that shows one image item; a tap opens it through the list's actions (ClickOutHandler
 * kind 14).
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ImageItemHolder extends RecyclerView.ViewHolder {
    public final SectionItemActions clickHandler;
    /** The row's item, bound before a tap can arrive. */
    public ListItemViewModel imageItem;

    public ImageItemHolder(View itemView, SectionItemActions clickHandler) {
        super(itemView);
        this.clickHandler = clickHandler;
    }
}
