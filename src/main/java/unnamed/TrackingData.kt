package unnamed

import flipboard.toolbox.usage.UsageEvent

/**
 * Counters of preloaded article content used and of image data shared, kept until the app goes
 * to the background; submitStats then sends each non-empty set as one usage event and clears it.
 */
object TrackingData {
    @JvmField val preloadedDataStats = HashMap<String, Int>()
    @JvmField val preloadedDataExtras = HashMap<String, Any?>()
    @JvmField val shareImageStats = HashMap<String, Int>()
    @JvmField val shareImageExtras = HashMap<String, Any?>()
    @JvmField val statsList = listOf(preloadedDataStats, shareImageStats)

    @JvmStatic
    fun submitStats(action: UsageEvent.EventAction, stats: MutableMap<String, Int>, extras: MutableMap<String, Any?>) {
        synchronized(stats) {
            if (stats.isEmpty()) return
            val event = UsageEvent.create(action, UsageEvent.EventCategory.general)
            for ((key, count) in stats) event[key] = count
            for ((key, value) in extras) event[key] = value
            stats.clear()
            extras.clear()
            event.submit()
        }
    }
}
