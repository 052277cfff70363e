/*
 * Handles the broadcast sent after a share: it reads the shared item and section from the intent
 * and submits a share usage event tagged with the chosen target app's package. For items carrying
 * ad data, it also logs the ad's share metric. An intent without an item is ignored.
 */
package com.flipboard.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import flipboard.toolbox.usage.UsageEvent

import androidx.core.content.IntentCompat
import unnamed.AdController
import unnamed.ExtraKeys
import unnamed.UsageEvents

/**
 * Sent after a share. Currently logs a {item, share} usage event - does not handle any other share-related
 * events (e.g. "canceled" shares).
 */
class ShareResultReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val item = ExtraKeys.getItemFromIntent(intent)
        if (item != null) {
            // The chosen component may be absent from the intent, so the package name passed on
            // below can be null.
            val componentName = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
            UsageEvents.createItemEvent(
                if (item.isSection) {
                    UsageEvent.EventCategory.section
                } else {
                    UsageEvent.EventCategory.item
                },
                UsageEvent.EventAction.share,
                ExtraKeys.getSectionFromIntent(intent),
                item,
                componentName?.packageName,
                -1
            ).apply {
                // Only section shares with a non-null section record the section's remoteid as the
                // method.
                if (item.isSection && item.section != null) {
                    set(UsageEvent.CommonEventData.method, item.section.remoteid)
                }
                // The event is marked promoted if either the navigation extra or the item itself
                // says so.
                if (intent.getBooleanExtra("extra_is_nav_from_item_promoted", false) || item.isPromoted()) {
                    set(UsageEvent.CommonEventData.promoted, true)
                }
                set(UsageEvent.CommonEventData.nav_from, intent.getStringExtra("extra_nav_from"))
            }.submit(true)
            val flintAd = item.flintAd
            val metricValues = item.metricValues
            val share = metricValues?.share
            // The ad metric is logged only when the item has both an ad and a share metric value.
            if (flintAd != null && share != null) {
                AdController.logAdMetricFor(share, flintAd, true, null, false)
            }
        }
    }

    companion object {

    }
}
