/*
 * Which kind of section the table of contents shows.
 */
package unnamed

enum class TocFilter {
    ALL,
    MAGAZINES,
    PROFILES,
    SOCIAL_SOURCES,
    OTHER
}
