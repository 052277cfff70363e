/*
 * Error path of a feed refresh request: logs the failure under the pass's update id and passes the error on, so
 * every section of the pass reaches its own error handler.
 */
package unnamed

import android.util.Log
import flipboard.model.FeedItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class DeferredUsageEventExtra(
    val userSession: UserSession,
    val updateId: Long
) : Function<Throwable, ObservableSource<FeedItem>> {
    override fun apply(error: Throwable): ObservableSource<FeedItem> {
        val logger = FeedSectionUpdater.updateLogger
        if (logger.isEnabled) {
            Log.d(FlipLogger.LOG_TAG + ": " + logger.name, "[$updateId]     request failed: $error")
        }
        return Observable.error(error)
    }
}
