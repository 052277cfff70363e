/*
 * How often the home-screen widgets refresh; NEVER (interval 0) turns refreshing off.
 */
package unnamed

import flipboard.app.R

/**
 * Intervals are in milliseconds; for example, THREE_HOURS is 3 × 60 × 60 × 1000 = 10,800,000 ms.
 */
enum class WidgetUpdateFrequency(val displayNameResId: Int, private val intervalMillis: Long) {
    HALF_HOUR(R.string.widget_update_frequency_half_hour, 30 * 60 * 1000L),
    HOUR(R.string.widget_update_frequency_hour, 60 * 60 * 1000L),
    THREE_HOURS(R.string.widget_update_frequency_three_hours, 3 * 60 * 60 * 1000L),
    NEVER(R.string.widget_config_never, 0L);

    fun getIntervalMillis(): Long = intervalMillis

    companion object {
        @JvmField
        val DEFAULT = HOUR
    }
}
