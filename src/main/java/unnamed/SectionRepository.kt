/*
 * A section's social activity (CoroutineTask kind 0): the flap API it pages the activity from and the store of the
 * activity keys subscribed to.
 */
package unnamed

class SectionRepository(val api: SharePrefs, val activityStore: ActivityStore)
