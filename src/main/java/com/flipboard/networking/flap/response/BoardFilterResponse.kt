package com.flipboard.networking.flap.response

import com.flipboard.networking.flap.data.FlapResult
import kotlinx.serialization.Serializable
import unnamed.BoardFilter
import unnamed.FilterOperator
import unnamed.FilterSource

/** A board's filter as the server sends and takes it: an operator over child filters or over source values. */
@Serializable
class BoardFilterResponse(
    val operator: String? = null,
    val source: String? = null,
    val values: List<String>? = null,
    val filters: List<BoardFilterResponse>? = null,
) : FlapResult() {
    /** Unknown operators read as AND and unknown sources as none. */
    fun toBoardFilter(): BoardFilter = BoardFilter(
        operator = FilterOperator.entries.firstOrNull { it.name == operator } ?: FilterOperator.AND,
        source = FilterSource.entries.firstOrNull { it.name == source },
        values = values.orEmpty(),
        filters = filters.orEmpty().map { it.toBoardFilter() },
    )
}
