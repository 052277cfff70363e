/*
 * A header row of the search suggestions (MultiTypeFeedAdapter mode 3): its title, and a clear control that shows on
 * the recent-searches header only and clears the search history (MultiClickListener's default kind).
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import flipboard.app.R;

public final class SearchHeaderViewHolder extends RowViewHolder {
    public final MultiTypeFeedAdapter adapter;
    public final TextView titleView;
    public final TextView clearView;

    public SearchHeaderViewHolder(MultiTypeFeedAdapter adapter, ViewGroup parent) {
        super(new LinearLayout(parent.getContext()));
        this.adapter = adapter;
        Context context = parent.getContext();
        LinearLayout row = (LinearLayout) this.itemView;
        titleView = new TextView(context);
        row.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        clearView = new TextView(context);
        clearView.setText(R.string.compose_settings_clear_msg);
        clearView.setVisibility(View.GONE);
        clearView.setOnClickListener(new MultiClickListener(adapter.source, (byte) 29));
        row.addView(clearView);
    }
}
