/*
 * Wraps one search result item as a list row, passing 0 to the SearchItem constructor unless a
 * subclass names another row kind.
 */
package unnamed;

import flipboard.model.SearchResultItem;

public class SearchResultRow extends SearchItem {
    public final SearchResultItem item;

    public SearchResultRow(SearchResultItem searchResultItem) {
        this(0, searchResultItem);
    }

    protected SearchResultRow(int kind, SearchResultItem searchResultItem) {
        super(kind);
        this.item = searchResultItem;
    }
}
