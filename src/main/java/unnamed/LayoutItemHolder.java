/*
 * A row that shows one item of a layout; a tap opens the item through the list's actions
 * (ClickOutHandler kind 9).
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutItemHolder extends RecyclerView.ViewHolder {
    public final SectionItemActions clickHandler;

    public LayoutItemHolder(View itemView, SectionItemActions clickHandler) {
        super(itemView);
        this.clickHandler = clickHandler;
    }
}
