/*
 * The table-of-contents settings a screen keeps across reloads: filter, search query, sort order
 * and whether the list is currently shown unfiltered.
 */
package unnamed

interface TocState {
    fun isActive(): Boolean

    fun setActive(active: Boolean)

    fun currentTocFilter(): TocFilter

    fun updateTocFilter(filter: TocFilter)

    fun currentTocQuery(): CharSequence

    fun updateTocQuery(query: CharSequence)

    fun currentTocSortOrder(): TocSortOrder

    fun updateTocSortOrder(order: TocSortOrder)
}
