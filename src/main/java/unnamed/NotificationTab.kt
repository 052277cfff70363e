/*
 * The tabs of the notifications screen, in display order: what happened to the user's content
 * and account, new content from what the user follows, and replies and mentions. Each tab reads
 * its own notifications feed; tabId is what pushes and the stored last tab name.
 */
package unnamed

import androidx.annotation.StringRes
import flipboard.app.R
import flipboard.toolbox.usage.UsageEvent

enum class NotificationTab(
    val tabId: String,
    val usageType: UsageEvent.EventDataType,
    val feedId: String,
    val alternativeFeedId: String?,
    @StringRes val tabTitleResId: Int,
    @StringRes val emptyStateTextResId: Int,
    @StringRes val emptyStateSubTextResId: Int
) {
    ACTIVITY(
        "activity", UsageEvent.EventDataType.notification_activity, "auth/flipboard/notifications/activity", null,
        R.string.notifications_tab_activity, R.string.notifications_empty_activity_text, R.string.notifications_empty_activity_subtext
    ),
    CONTENT(
        "content", UsageEvent.EventDataType.notification_content, "auth/flipboard/notifications/content", null,
        R.string.notifications_tab_content, R.string.notifications_empty_content_text, R.string.notifications_empty_content_subtext
    ),
    CONVERSATIONS(
        "conversations", UsageEvent.EventDataType.notification_conversations, "auth/flipboard/notifications/conversations", null,
        R.string.notifications_tab_conversations, R.string.notifications_empty_conversations_text,
        R.string.notifications_empty_conversations_subtext
    );

    companion object {
        /** The tab with that id; an unknown or missing id gives the first tab. */
        @JvmStatic
        fun fromId(id: String?): NotificationTab = entries.firstOrNull { it.tabId == id } ?: ACTIVITY
    }
}
