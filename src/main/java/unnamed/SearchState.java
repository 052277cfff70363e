/* State of a search screen; SearchResultsState is the finished search. */
package unnamed;

public abstract class SearchState {
}
