package unnamed

import com.flipboard.networking.flap.data.SearchCategoriesResult
import com.flipboard.networking.flap.data.SearchCategoryItem

/** Found sources by kind: topics, web domains, magazines, and other feeds. */
class TopicSearchResult(val first: List<Topic>, val second: List<Topic>, val third: List<Topic>, val fourth: List<Topic>)

/** Searches topics and sources for the custom feed setup. */
class TopicRepository(val api: SharePrefs) {
    suspend fun search(query: String): ApiResult<List<TopicSearchResult>> =
        api.searchCategorized(query, 50).mapResult { result ->
            val byType = result.toTopics().groupBy { it.type }
            listOf(
                TopicSearchResult(
                    byType[TopicType.Topic].orEmpty(),
                    byType[TopicType.Domain].orEmpty(),
                    byType[TopicType.Magazine].orEmpty(),
                    byType[TopicType.Feed].orEmpty(),
                )
            )
        }
}

/** The found items of every category as topics; items without an id are left out. */
fun SearchCategoriesResult.toTopics(): List<Topic> =
    categories.orEmpty().flatMap { it.items.orEmpty() }.mapNotNull { it.toTopic() }

fun SearchCategoryItem.toTopic(): Topic? {
    val id = remoteId ?: return null
    val type = when (feedType) {
        "topic" -> TopicType.Topic
        "domain" -> TopicType.Domain
        "magazine" -> TopicType.Magazine
        else -> TopicType.Feed
    }
    return Topic(id, title.orEmpty(), imageUrl, type)
}
