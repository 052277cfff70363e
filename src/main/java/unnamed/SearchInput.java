/*
 * A search box and the query it was opened with; a tap runs the search (ClickActionListener kind 19).
 */
package unnamed;

import android.widget.TextView;

public class SearchInput {
    public final TextView inputView;
    public String query;

    public SearchInput(TextView inputView, String query) {
        this.inputView = inputView;
        this.query = query;
    }
}
