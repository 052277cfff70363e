package unnamed

import com.flipboard.networking.flap.response.BoardFilterResponse

/** How a filter combines its children or its values. */
enum class FilterOperator { AND, ANY, NONE }

/** What a filter's values name. */
enum class FilterSource { sections }

/** A board's content filter: [operator] applied to child [filters], or to the [values] of a [source]. */
data class BoardFilter(
    val operator: FilterOperator,
    val source: FilterSource? = null,
    val values: List<String> = emptyList(),
    val filters: List<BoardFilter> = emptyList(),
) {
    fun toResponse(): BoardFilterResponse = BoardFilterResponse(
        operator.name,
        source?.name,
        values.takeIf { source != null },
        filters.map { it.toResponse() }.takeIf { it.isNotEmpty() },
    )
}
