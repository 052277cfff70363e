/*
 * Base view holder whose bind must be overridden; the default throws ClassCastException.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BindableViewHolder extends RecyclerView.ViewHolder {
    public final View containerView;

    public void bind(RowItem item) {
        throw new ClassCastException();
    }

    public BindableViewHolder(View view) {
        super(view);
        this.containerView = view;
    }
}
