/*
 * Wraps BoardFilterApi to fetch a board's filter and to update it. An update sends the operation
 * name and references, together with the filter list. That list is folded by buildFilter into a
 * nested filter, converted to a response object and encoded as JSON.
 */
package unnamed

import com.flipboard.networking.flap.response.BoardFilterResponse
import kotlinx.serialization.json.Json

class BoardFilterRepository(val api: BoardFilterApi) {
    suspend fun fetchBoardFilter(itemId: String,) =
        api.getBoardFilter(itemId,).mapResult(FilterResultMappers(2))

    suspend fun updateBoardFilter(
        itemId: String,
        sectionId: String,
        operation: CompleteAction,
        references: List<String>,
        filters: List<TopicFilter>,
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

    companion object {
        // Included sections must match any, excluded sections must match none.
        @JvmStatic
        fun buildFilter(filters: List<TopicFilter>) =
            BoardFilter(
                operator = FilterOperator.AND,
                filters = listOf(
                    BoardFilter(
                        operator = FilterOperator.ANY,
                        source = FilterSource.sections,
                        values = filters.filter {
                            // Filters in any other state go into neither list. An empty input
                            // yields two child filters with empty values.
                            it.state == FilterState.Inclusive
                        }.map {
                            it.subscribable
                        }
                    ),
                    BoardFilter(
                        operator = FilterOperator.NONE,
                        source = FilterSource.sections,
                        values = filters.filter {
                            it.state == FilterState.Exclusive
                        }.map {
                            it.subscribable
                        }
                    )
                )
            )
    }
}
