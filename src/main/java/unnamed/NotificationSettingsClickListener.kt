/*
 * Opens the notification settings from the notifications screen.
 */
package unnamed

import android.view.View
import flipboard.toolbox.usage.UsageEvent

/**
 * notificationsView is kept, but onClick uses only the tapped view's context.
 */
class NotificationSettingsClickListener(val notificationsView: NotificationsView) : View.OnClickListener {
    override fun onClick(view: View) {
        // A tap event typed notification_settings is submitted before the notification settings
        // screen is opened.
        UsageEvent.create(UsageEvent.EventAction.tap, UsageEvent.EventCategory.general)
            .set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.notification_settings)
            .submit()
        AppUtils.openPreferenceScreen(view.context, SettingsTarget.Notifications)
    }
}
