/*
 * A search screen's searches (ViewFunctionReference kinds 17 and 18 are references to them): each runs
 * SearchQueryBlock on the IO dispatcher against the search API. Kind 1 of the block is the categorized search
 * (fetchCategorizedResults), 2 the RSS feed search (fetchRssResults), any other the top results.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SearchSuggestions(@JvmField val repository: SharePrefs)

class SearchQueryBlock(
    @JvmField val suggestions: SearchSuggestions,
    @JvmField val query: String,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> fetchCategorizedResults(suggestions.repository, query)
        2 -> fetchRssResults(suggestions.repository, query)
        else -> fetchTopResults(suggestions.repository, query)
    }
}
