/*
 * Holds the list view found under explore_tab_list_view; getClass() makes construction throw
 * NullPointerException when the view is absent.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import flipboard.app.R;

public final class ExploreTabViewHolder extends ExploreRowViewHolder {
    public final ListView listView;

    public ExploreTabViewHolder(View view){
        super(view);
        View findViewById = view.findViewById(R.id.explore_tab_list_view);
        findViewById.getClass();
        this.listView = (ListView) findViewById;
    }
}
