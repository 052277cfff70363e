/*
 * Base of the pages of the explore screen's pager: a content tab or the loading tab.
 */
package unnamed;

import android.view.View;

public abstract class ExploreRowViewHolder extends RowViewHolder {
    public ExploreRowViewHolder(View itemView) {
        super(itemView);
    }
}
