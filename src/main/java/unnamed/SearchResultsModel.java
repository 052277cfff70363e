/*
 * Read-only page of results: the items plus a header, a start index, a count and a footer.
 */
package unnamed;

import java.util.List;

public interface SearchResultsModel {
    List getItems();
    BitSetIterable getHeader();
    int getStart();
    int getCount();
    BitSetIterable getFooter();
}
