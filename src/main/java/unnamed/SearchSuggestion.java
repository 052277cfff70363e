/*
 * A type-ahead search suggestion row; a tap hands the row's text to the listener as a
 * "typeahead_search" query (ClickActionListener kind 26).
 */
package unnamed;

public final class SearchSuggestion {
    public final SearchViewListener listener;

    public SearchSuggestion(SearchViewListener listener) {
        this.listener = listener;
    }
}
