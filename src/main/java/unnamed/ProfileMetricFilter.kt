/*
 * Decides which profile metrics can be selected, by kind: 8 the metrics that have a profile tab
 * (magazines and storyboards).
 */
package unnamed

class ProfileMetricFilter(val kind: Byte) : (String?) -> Boolean {
    override fun invoke(metricType: String?): Boolean = ProfileTab.entries.any { it.metricType == metricType }
}
