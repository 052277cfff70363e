/*
 * Error path of a load-more request for one section: the failure is logged with the page key and item count;
 * the end of the update is announced by the stream's finally step.
 */
package unnamed

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

class LoadMoreErrorHandler(
    val itemCount: Int,
    val pageKey: String?,
    val section: Section,
    val loadState: LoadState,
    val updateId: Long
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val logger = FeedSectionUpdater.updateLogger
        if (logger.isEnabled) {
            Log.d(FlipLogger.LOG_TAG + ": " + logger.name,
                "[$updateId]     [${section.titleForDisplay}] LOAD-MORE FAILED (pageKey: $pageKey, count: $itemCount)", error)
        }
    }
}
