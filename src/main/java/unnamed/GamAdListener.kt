/*
 * Reports GAM ad events for one ad query. Clicks and load failures are each logged at debug level
 * and submitted as ad usage events tagged with the query id, section id and gam type. A load
 * failure also resumes the waiting continuation with null, so the suspended caller goes on without
 * an ad.
 */
package unnamed

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import flipboard.toolbox.usage.UsageEvent
import java.util.UUID
import kotlin.coroutines.resume

/**
 * GAM 广告加载监听器
 */
class GamAdListener(
    val queryId: UUID,
    val adConfig: BannerAdRequest,
    val continuation: AdViewContinuation,
    val flipCount: Int,
    val startTimeMillis: Long,
) : AdListener() {

    override fun onAdClicked() {
        val logger = AdQueryHelper.logger
        if (DebugLogger.enabled) {
            Log.d(logger.tag, "[queryGamAd] onAdClicked")
        }

        UsageEvent.create(UsageEvent.EventAction.click, UsageEvent.EventCategory.ad)
            .set(UsageEvent.CommonEventData.ad_query_id, queryId)
            .set(UsageEvent.CommonEventData.section_id, adConfig.sectionId)
            .set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.gam)
            .submit()
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val logger = AdQueryHelper.logger
        if (DebugLogger.enabled) {
            Log.d(
                logger.tag,
                "[queryGamAd] onAdFailedToLoad, error: ${error.code} ${error.message}",
            )
        }

        // The failure event carries the error code as method and the time since the query started
        // as time_spent: a start at 1000 ms and a failure at 1450 ms gives 450.
        UsageEvent.create(UsageEvent.EventAction.load_failed, UsageEvent.EventCategory.ad)
            .set(UsageEvent.CommonEventData.ad_query_id, queryId)
            .set(UsageEvent.CommonEventData.section_id, adConfig.sectionId)
            .set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.gam)
            .set(UsageEvent.CommonEventData.method, error.code)
            .set(UsageEvent.CommonEventData.flip_count, flipCount)
            .set(UsageEvent.CommonEventData.source, "detail_banner")
            .set(
                UsageEvent.CommonEventData.time_spent,
                System.currentTimeMillis() - startTimeMillis,
            )
            .submit()

        // In this listener, only the failure path resumes the continuation.
        continuation.resume(null)
    }
}
