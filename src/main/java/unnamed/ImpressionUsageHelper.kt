/*
 * The impression usage of a section's rows around the visible window (SectionListState): the feed
 * items that those rows show, as the data of one usage event.
 */
package unnamed

import flipboard.toolbox.usage.UsageEvent

object ImpressionUsageHelper {
    /** Ad rows count only with [includeAds]; [editable] tells a section the user can edit. */
    @JvmStatic
    fun toImpressionUsageMap(rows: List<*>, includeAds: Boolean, editable: Boolean): Map<String, Any?> {
        val items = rows.filter { includeAds || it !is AdRow }.flatMap {
            when (it) {
                is ItemsProvider -> it.items.map { item -> (item as ValidItem).meta.item }
                is ListItemViewModel -> listOf(it.item.meta.item)
                is StoryboardAdItem -> listOf(it.item)
                else -> emptyList()
            }
        }
        return linkedMapOf(
            UsageEvent.CommonEventData.item_id.name to items.mapNotNull { it.id },
            UsageEvent.CommonEventData.num_items.name to items.size,
            "editable" to editable
        )
    }
}
