/*
 * A row with an item's action bar; its play action plays an audio item through the list's
 * actions (ClickOutHandler kind 18).
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ActionBarHolder extends RecyclerView.ViewHolder {
    public final SectionItemActions clickHandler;

    public ActionBarHolder(View itemView, SectionItemActions clickHandler) {
        super(itemView);
        this.clickHandler = clickHandler;
    }
}
