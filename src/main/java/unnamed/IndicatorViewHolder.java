/*
 * A list row with an indicator that is shown or hidden as its state changes (TaggedActionHandler kind 10).
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class IndicatorViewHolder extends RecyclerView.ViewHolder {
    public final View indicatorView;

    public IndicatorViewHolder(View itemView, View indicatorView) {
        super(itemView);
        this.indicatorView = indicatorView;
    }
}
