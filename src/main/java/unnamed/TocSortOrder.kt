/*
 * How the table of contents orders its sections: as the user arranged them, or by title.
 */
package unnamed

enum class TocSortOrder {
    USER_DEFINED,
    ALPHABETICAL
}
