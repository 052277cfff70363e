/*
 * Wraps one search result item as a list row, passing 0 to the SearchListRow constructor.
 */
package unnamed;

import flipboard.model.SearchResultItem;

public final class SearchResultRow extends SearchListRow {
    public final SearchResultItem item;

    public SearchResultRow(SearchResultItem searchResultItem) {
        super(0);
        this.item = searchResultItem;
    }
}
