/*
 * The two lists of the profile screen: index is the child of the profile's view flipper, usageType
 * the event logged when the tab is chosen, metricType the metric bar entry it highlights.
 */
package unnamed

import flipboard.toolbox.usage.UsageEvent

enum class ProfileTab(val index: Int, val usageType: UsageEvent.EventAction, val metricType: String) {
    MAGAZINES(0, UsageEvent.EventAction.tap_magazines, "magazineCount"),
    STORYBOARDS(1, UsageEvent.EventAction.tap_storyboards, "packageCount"),
}
