/*
 * Receives the Custom Tab's menu items (their action id under "extra_menu_item_action") and the
 * taps on its bottom toolbar (the clicked view id), and hands the action to the current tab's
 * handler (CustomTabsState.handler).
 */
package com.flipboard.customTabs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import unnamed.ActionType
import unnamed.AppUtils
import unnamed.CustomTabsState

class CustomTabsReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val handler = CustomTabsState.handler ?: return
        val id = intent.getStringExtra("extra_menu_item_action")
        // The toolbar buttons are like, comment, flip and share, in AppUtils.actionButtonIds order.
        val action = if (id != null) ActionType.values().firstOrNull { it.id == id }
            else ActionType.values().getOrNull(AppUtils.actionButtonIds.indexOf(intent.getIntExtra(CustomTabsIntent.EXTRA_REMOTEVIEWS_CLICKED_ID, -1)))
        if (action != null) handler.handle(action)
    }
}
