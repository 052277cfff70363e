/*
 * The outcome of a search for sources (SearchCoroutine): found items sorted by type into topics,
 * magazines, profiles and RSS feeds, or a failure.
 */
package unnamed

import com.flipboard.networking.flap.data.FlapResult
import com.flipboard.networking.flap.data.SearchCategoriesResult
import com.flipboard.networking.flap.data.SearchCategoryItem
import kotlinx.serialization.Serializable

enum class SearchResultType { Topic, Magazine, Profile, RssFeed, Unknown }

/** Which service the results come from. */
enum class ServiceSource { flipboard }

/** One found source and what kind it is. */
class SearchResult(val type: SearchResultType, val item: SearchCategoryItem)

object SearchItemMapper {
    /** The item's type from its feed type; anything else is Unknown. */
    fun toResultItem(item: SearchCategoryItem) = SearchResult(
        when (item.feedType) {
            "topic" -> SearchResultType.Topic
            "magazine" -> SearchResultType.Magazine
            "profile" -> SearchResultType.Profile
            "rss" -> SearchResultType.RssFeed
            else -> SearchResultType.Unknown
        },
        item
    )
}

class SearchResults(
    val source: ServiceSource,
    val topics: List<SearchResult>,
    val magazines: List<SearchResult>,
    val profiles: List<SearchResult>,
    val rssFeeds: List<SearchResult>
)

class SearchResultsLoaded(val results: SearchResults) : SearchState()

/** A failed search: why, and the query, type and page it was for when known. */
class SearchResultsFailed(val failure: SearchFailure, val query: String?, val type: SearchResultType?, val pageKey: String?) : SearchState()

class SearchFailure(val message: String?)

/** The found items of a search that is not grouped into categories. */
@Serializable
class SearchItemsResult(val items: List<SearchCategoryItem>? = null) : FlapResult()

/** The top results: every category's items of a known type, sorted by type. */
class TopResultsMapper : (SearchCategoriesResult) -> SearchResults {
    override fun invoke(result: SearchCategoriesResult): SearchResults {
        val byType = result.categories.orEmpty().flatMap { it.items.orEmpty() }
            .map { SearchItemMapper.toResultItem(it) }.groupBy { it.type }
        return SearchResults(
            ServiceSource.flipboard,
            byType[SearchResultType.Topic].orEmpty(),
            byType[SearchResultType.Magazine].orEmpty(),
            byType[SearchResultType.Profile].orEmpty(),
            byType[SearchResultType.RssFeed].orEmpty()
        )
    }
}

/** A successful answer mapped to loaded results; any other to a failure with no details. */
fun <T> ApiResult<T>.toResultState(mapper: (T) -> SearchResults): SearchState = when (this) {
    is ApiSuccess -> SearchResultsLoaded(mapper(data))
    is ApiFailure -> SearchResultsFailed(SearchFailure(message), null, null, null)
}
