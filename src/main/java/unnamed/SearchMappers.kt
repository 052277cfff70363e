package unnamed

import flipboard.model.SearchResultCategory
import flipboard.model.flapresponse.SectionSearchResponse
import io.reactivex.rxjava3.functions.Function

/** Turns a search response into the result categories that SearchScreenController lays out in its tabs. */
object SearchMappers {
    val results = Function<SectionSearchResponse, List<SearchResultCategory>> { response ->
        response.searchResultItems.orEmpty().filterIsInstance<SearchResultCategory>()
    }
}

/** The same for a further page of one category's results. */
object MoreSearchMappers {
    val results = SearchMappers.results
}
