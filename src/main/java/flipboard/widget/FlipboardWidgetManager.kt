/*
 * Decides, on each alarm broadcast, whether to refresh widget content. The widget_alarm_update
 * action always qualifies, while boot and user-present qualify once the saved alarm timestamp is
 * an interval old. A refresh also needs the account's last refresh to be an interval old and a
 * connected, unrestricted sync manager. It then queues a user-state task, refreshes each widget
 * section and schedules the next update.
 */
package flipboard.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.ArrayList
import unnamed.AppPrefsHub
import unnamed.FeedSectionUpdater
import unnamed.WidgetSection
import unnamed.StringUtils
import unnamed.UserSession
import unnamed.UserStateDbTask
import unnamed.AppSessionManager
import unnamed.WidgetRefreshScheduler

internal class FlipboardWidgetManager {

    class AlarmReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val scheduler = WidgetRefreshScheduler.instance
            val widgetManager = AppPrefsHub.widgetScheduler()
            val action = intent.action
            var interval = AppPrefsHub.widgetRefreshInterval().getIntervalMillis()

            // Nothing happens when no widget ids exist, when a non-positive interval turns
            // refreshing off, or when the action is missing or blank.
            if (widgetManager.widgetIds().isEmpty() || interval <= 0 || action == null || StringUtils.isBlank(action)) {
                return
            }

            var refreshWidget = false

            if ("android.intent.action.BOOT_COMPLETED" == action ||
                "android.intent.action.USER_PRESENT" == action
            ) {
                val now = System.currentTimeMillis()
                // With no stored timestamp the default is now, so passed is 0 and a boot or unlock
                // alone does not trigger a refresh.
                val lastAlarmUpdate = AppPrefsHub.prefs()
                    .getLong("pref_key_last_widget_alarm_update", now)

                val passed = now - lastAlarmUpdate
                if (passed >= interval) {
                    refreshWidget = true
                } else {
                    interval -= passed
                }
            }

            val passedRefresh = "widget_alarm_update" == action
            if (!refreshWidget && !passedRefresh) {
                return
            }

            // The timestamp is saved before the account checks, so it records that the alarm was
            // handled even when the refresh below is skipped.
            AppPrefsHub.prefs().edit().putLong("pref_key_last_widget_alarm_update", System.currentTimeMillis())
                .apply()
            val accountManager = AppSessionManager.instance
            val ac = accountManager.getCurrentAccount()
            val s = UserSession.log
            val since = System.currentTimeMillis() - ac.lastRefreshTime

            // For example, with a 900000 ms interval and a refresh 300000 ms ago, the handler logs
            // 300 sec and stops.
            if (since < interval) {
                s.info("not performing refresh cover stories: only %,d sec since last", since / 1000L)
            } else if (!AppSessionManager.instance.getSyncManager().isConnected()) {
                s.info("network not connected")
            } else if (!AppSessionManager.instance.getSyncManager().isOnDemandOrDisabled()) {
                ac.lastRefreshTime = System.currentTimeMillis()
                accountManager.runInDatabase("userstate", true, UserStateDbTask(ac, 1.toByte()))
                @Suppress("UNCHECKED_CAST")
                val widgets = AppPrefsHub.widgetScheduler().widgets as ArrayList<WidgetSection>
                for (widget in widgets) {
                    FeedSectionUpdater.refreshSection(widget.section, true, false)
                }
                widgetManager.scheduleUpdate(interval)
            }
        }
    }
}
