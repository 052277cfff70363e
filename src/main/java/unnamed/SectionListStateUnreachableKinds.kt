/*
 * App code of SectionListState left out of the build: the impression usage upload of the rows around the visible
 * window. Neither the impression usage map (ImpressionUsageHelper) nor the usage manager's impression call exists in
 * the tree, and nothing says what format they use; the on-screen items' impressions are SectionTracker's.
 */
package unnamed

object SectionListStateUnreachableKinds {
    fun logSectionImpressions(section: Section, impressionItems: List<*>) {
        // The items are converted into an impression usage map, with the section's editability
        // passed along, and submitted to the usage manager.
        val usageMap = ImpressionUsageHelper.toImpressionUsageMap(impressionItems.toList(), false, section.isEditable())
        AppSessionManager.instance.getUsageManager().submitImpressions(usageMap)
    }
}
