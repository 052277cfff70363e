/*
 * Runs after each feed item of an update pass has been handed on: logs the item under the pass's update id.
 */
package unnamed

import android.util.Log
import flipboard.model.FeedItem
import io.reactivex.rxjava3.functions.Consumer

class SectionItemLogger(val section: Section, val updateId: Long) : Consumer<FeedItem> {
    override fun accept(item: FeedItem) {
        val logger = FeedSectionUpdater.updateLogger
        if (logger.isEnabled) {
            Log.v(FlipLogger.LOG_TAG + ": " + logger.name, "[$updateId]     [${section.titleForDisplay}] handled ${item.type} ${item.id}")
        }
    }
}
