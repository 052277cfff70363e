package unnamed

import flipboard.toolbox.usage.UsageEvent

/**
 * A favorites sheet action on one section: (sheet, section) hides a dynamic feed for good,
 * (section, sheet) deletes a board; both take the section off the user's home feed.
 */
class SectionActionListener private constructor(val sheet: FavoritesReorderSheet, val section: Section, val kind: Byte) : Action {
    constructor(sheet: FavoritesReorderSheet, section: Section) : this(sheet, section, 0)
    constructor(section: Section, sheet: FavoritesReorderSheet) : this(sheet, section, 1)

    override fun invoke(): Any? {
        if (kind == 0.toByte()) {
            UsageEvents.createSectionEvent(UsageEvent.EventCategory.general, UsageEvent.EventAction.tap_action, section).run {
                set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.dynamic_home_feed_hide_forever_confirm)
                submit()
            }
        }
        sheet.changed = true
        return AppSessionManager.instance.currentUser().removeSection(section, true, true, null, null)
    }
}
