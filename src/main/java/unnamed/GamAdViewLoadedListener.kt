/*
 * Turns an Ad Manager banner-load callback into a resumed continuation. On load it measures time
 * since the request, logs it when debug logging is on, and submits an inventory usage event. Only
 * then does it hand the view back to the waiting caller.
 */
package unnamed

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import flipboard.toolbox.usage.UsageEvent
import java.util.UUID
import kotlin.coroutines.resume

class GamAdViewLoadedListener(
    val startTime: Long,
    val continuation: AdViewContinuation,
    val adQueryId: UUID,
    val sectionInfo: BannerAdRequest,
    val flipCount: Int,
    val success: Boolean
) : OnAdManagerAdViewLoadedListener {

    override fun onAdManagerAdViewLoaded(adView: AdManagerAdView) {
        // startTime must be wall-clock millis; e.g. 1000 to 1350 gives 350, used for both the log
        // and time_spent.
        val duration = System.currentTimeMillis() - startTime
        // show time elapsed since the ad was requested
        val logger = AdQueryHelper.logger
        if (DebugLogger.enabled) {
            android.util.Log.d(logger.tag, "[queryGamAd] onAdManagerAdViewLoaded, took ${duration}ms")
        }

        // display_style takes the AdSizeFormat key matching the view's width and height, adaptive
        // when none matches, and null when adSize is null; sectionId must be a String or the cast
        // throws.
        UsageEvent.create(UsageEvent.EventAction.inventory, UsageEvent.EventCategory.ad).apply {
            set(UsageEvent.CommonEventData.ad_query_id, adQueryId)
            set(
                UsageEvent.CommonEventData.section_id,
                sectionInfo.sectionId as String
            )
            set(UsageEvent.CommonEventData.type, UsageEvent.EventDataType.gam)
            set(
                UsageEvent.CommonEventData.display_style,
                adView.adSize?.let { size ->
                    AdSizeLookup
                        .findAdSize(size.width, size.height)
                        ?.key
                        ?: AdSizeFormat.adaptive.key
                }
            )
            set(UsageEvent.CommonEventData.flip_count, flipCount)
            set(UsageEvent.CommonEventData.source, "detail_banner")
            set(UsageEvent.CommonEventData.success, if (success) 1 else 0)
            set(UsageEvent.CommonEventData.time_spent, duration)
            submit()
        }

        // A continuation resumes only once, so this callback must fire at most once per listener.
        continuation.resume(adView)
    }
}
