/*
 * Hands a loaded GAM banner of one detail-banner query to the waiting query and reports the load
 * as an ad usage event with the query id, section, position and time spent.
 */
package unnamed

import android.util.Log
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import flipboard.toolbox.usage.UsageEvent
import java.util.UUID
import kotlin.coroutines.resume

class GamAdLoadedListener(
    val startTimeMillis: Long,
    val continuation: AdViewContinuation,
    val queryId: UUID,
    val adConfig: BannerAdRequest,
    val flipCount: Int,
    val limitAdTracking: Boolean,
) : OnAdManagerAdViewLoadedListener {
    override fun onAdManagerAdViewLoaded(adView: AdManagerAdView) {
        if (DebugLogger.enabled) {
            Log.d(AdQueryHelper.logger.tag, "[queryGamAd] onAdManagerAdViewLoaded")
        }
        UsageEvent.create(UsageEvent.EventAction.receive, UsageEvent.EventCategory.ad)
            .set(UsageEvent.CommonEventData.ad_query_id, queryId)
            .set(UsageEvent.CommonEventData.section_id, adConfig.sectionId)
            .set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.gam)
            .set(UsageEvent.CommonEventData.flip_count, flipCount)
            .set(UsageEvent.CommonEventData.source, "detail_banner")
            .set(UsageEvent.CommonEventData.time_spent, System.currentTimeMillis() - startTimeMillis)
            .submit()
        continuation.resume(adView)
    }
}
