/*
 * Posted when a screen showing a section closes: the section's remote id and the active time spent.
 */
package unnamed

class SectionTimeSpentEvent(val sectionId: String?, val timeSpentMillis: Long)
