/*
 * Kinds of rows in the app's simple lists: a notification item, the offline and load-more rows
 * of the notifications list, and the TV home's rows (grid rows of sections and publishers, section
 * headers, item carousels).
 */
package unnamed

enum class RowType {
    ITEM,
    NETWORK_ERROR,
    LOAD_MORE,
    SECTION_GRID_ROW,
    PUBLISHER_GRID_ROW,
    SECTION_LINK,
    ITEM_CAROUSEL
}
