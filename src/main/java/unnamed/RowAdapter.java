/*
 * Base of the app's list adapters: every row is a RowViewHolder, and refresh redraws all rows
 * after the adapter's data was replaced.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RowAdapter extends RecyclerView.Adapter<RowViewHolder> {
    public final void refresh() {
        notifyDataSetChanged();
    }
}
