/*
 * Kinds of rows in the app's simple lists: a notification item, the offline and load-more rows
 * of the notifications list, and a grid row of sections.
 */
package unnamed

enum class RowType {
    ITEM,
    NETWORK_ERROR,
    LOAD_MORE,
    SECTION_GRID_ROW
}
