/*
 * Holds a finished search as a result list, which must be non-null, and the query text, which may
 * be null.
 */
package unnamed;

import java.util.List;

public final class SearchResultsState extends SearchState {
    public final List items;
    public final String query;

    public SearchResultsState(List items, String query) {
        if (items == null) {
            throw new NullPointerException();
        }

        this.items = items;
        this.query = query;
    }
}
