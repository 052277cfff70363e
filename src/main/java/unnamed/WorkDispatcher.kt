/*
 * Completion of one section's refresh: logs how many of the section's items are new compared with the items it
 * had before the pass.
 */
package unnamed

import android.util.Log
import flipboard.model.FeedItem
import io.reactivex.rxjava3.functions.Action

class WorkDispatcher(
    val limit: Int,
    val section: Section,
    val isAutoRefresh: Boolean,
    val existingItems: List<FeedItem>?
) : Action {
    override fun run() {
        val logger = FeedSectionUpdater.updateLogger
        if (logger.isEnabled) {
            val oldIds = existingItems.orEmpty().map { it.id }.toSet()
            val newCount = section.items.count { it.id !in oldIds }
            Log.d(FlipLogger.LOG_TAG + ": " + logger.name, "[${section.titleForDisplay}] REFRESH COMPLETE (autoRefresh=$isAutoRefresh, limit=$limit, new items: $newCount)")
        }
    }
}
