/*
 * Wraps BoardFilterApi to fetch a board's filter and to update it. An update sends the operation
 * name and references, together with the filter list. That list is folded by buildFilter into a
 * nested filter, converted to a response object and encoded as JSON.
 */
package unnamed

import com.flipboard.networking.flap.response.BoardFilterResponse
import kotlinx.serialization.json.Json

class BoardFilterRepository(val api: SharePrefs) {
    suspend fun fetchBoardFilter(itemId: String,) =
        api.getBoardFilter(itemId,).mapResult(FilterResultMappers(2))

    suspend fun updateBoardFilter(
        itemId: String,
        sectionId: String,
        operation: Enum<*>,
        references: List<String>,
        filters: List<PendingChange>,
    ) = api.updateBoardFilter(
        itemId,
        sectionId,
        operation.name,
        references,
        Json.encodeToJsonElement(
            BoardFilterResponse.serializer(),
            buildFilter(filters).toResponse()
        )
    ).mapResult(ValueMappers(4))

    /** The sources the user follows, or none when they cannot be loaded. */
    suspend fun loadFollowedSources(): List<Topic> = api.getFollowedSources().dataOrNull()?.toTopics().orEmpty()

    /** Sources suggested to the user, or none when they cannot be loaded. */
    suspend fun loadSuggestedSources(): List<Topic> = api.getSuggestedSources().dataOrNull()?.toTopics().orEmpty()

    companion object {
        // Included sections must match any, excluded sections must match none.
        @JvmStatic
        fun buildFilter(filters: List<PendingChange>) =
            BoardFilter(
                operator = FilterOperator.AND,
                filters = listOf(
                    BoardFilter(
                        operator = FilterOperator.ANY,
                        source = FilterSource.sections,
                        values = filters.filter {
                            // Filters in any other state go into neither list. An empty input
                            // yields two child filters with empty values.
                            it.mode == FilterMode.Inclusive
                        }.map {
                            it.id
                        }
                    ),
                    BoardFilter(
                        operator = FilterOperator.NONE,
                        source = FilterSource.sections,
                        values = filters.filter {
                            it.mode == FilterMode.Exclusive
                        }.map {
                            it.id
                        }
                    )
                )
            )
    }
}
