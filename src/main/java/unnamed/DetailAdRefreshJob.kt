/*
 * Waits the configured delay, then asks the detail activity to query and place an ad for the given
 * section info, magazine and item. The wait is a suspending delay, so cancelling the calling
 * coroutine before it ends skips the ad query.
 */
package unnamed

import android.util.Log
import flipboard.activities.DetailActivity
import flipboard.model.FeedItem
import kotlinx.coroutines.delay

/**
 * 详情页广告刷新任务
 */
class DetailAdRefreshJob (
    val delayMillis: Long,
    val activity: DetailActivity,
    val adConfig: BannerAdRequest,
    val magazine: Section,
    val feedItem: FeedItem,
) {

    suspend fun scheduleAdRefresh() {
        val log = DetailActivity.LOG
        if (log.isEnabled) {
            Log.d(
                if (log == DebugLogger.main) DebugLogger.TAG else "${DebugLogger.TAG}: ${log.name}",
                "[scheduleAdRefresh] scheduling refresh after ${delayMillis}ms"
            )
        }
        delay(delayMillis)

        activity.queryAndPlaceAd(
            adSectionInfo = adConfig,
            section = magazine,
            feedItem = feedItem,
        )
    }
}
