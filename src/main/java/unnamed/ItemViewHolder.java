package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Base holder of the app's list rows. */
public class ItemViewHolder extends RowViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
