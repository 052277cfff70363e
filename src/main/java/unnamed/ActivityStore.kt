/*
 * The activity keys subscribed to, in the order they came (CoroutineTask kind 0 subscribes a section's keys once its
 * activity items are loaded).
 */
package unnamed

class ActivityStore {
    val keys = LinkedHashSet<String>()

    fun subscribe(activityKeys: Set<String>) {
        keys.addAll(activityKeys)
    }
}
