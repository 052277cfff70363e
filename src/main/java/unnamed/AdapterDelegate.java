package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the app's list adapters, whose rows are ItemViewHolders. */
public abstract class AdapterDelegate extends RecyclerView.Adapter<ItemViewHolder> {
    public final void notifyChanged() {
        notifyDataSetChanged();
    }
}
