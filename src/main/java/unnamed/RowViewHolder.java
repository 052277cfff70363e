/*
 * Base of the rows that RowAdapter lists.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RowViewHolder extends RecyclerView.ViewHolder {
    public RowViewHolder(View itemView) {
        super(itemView);
    }
}
