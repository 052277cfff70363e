/*
 * What the tablet TOC opens on start, named by the extra_action_name extra.
 */
package unnamed

enum class SourceCategory {
    PROFILE,
    CONTENT_DRAWER,
    OPEN_EXPLORE,
    NOTIFICATIONS
}
