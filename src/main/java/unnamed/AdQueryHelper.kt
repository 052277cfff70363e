/*
 * Requests display ads for a detail screen and turns the ad SDK callbacks into suspending
 * functions. queryAd reads the limit-ad-tracking flag off the main thread, builds targeting
 * params, and turns the configured sizes into a deduplicated list that fits the given space. It
 * then optionally enriches the params through header bidding and loads a Google Ad Manager ad,
 * whose result the listeners deliver through a continuation. queryAmazonDetailBanner and
 * queryFlintDetailBanner each return a map of extra targeting values, which is empty whenever
 * their checks fail.
 */
package unnamed

import android.util.Log
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdSize
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import flipboard.activities.DetailActivity
import flipboard.model.Ad
import flipboard.model.FeedItem
import flipboard.toolbox.usage.UsageEvent
import java.io.Serializable
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.coroutines.suspendCoroutine
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Helper class that sets up and queries for supported ads.
 */
class AdQueryHelper() {
    var adCount: Int = 0

    /**
     * Returns whatever the GAM listeners resume with, or null when there is no unit id or no size
     * fits. Width and height must both be positive, or no sizes are requested.
     */
    suspend fun queryAd(activity: DetailActivity, config: BannerAdRequest, section: Section, targetItem: FeedItem?, width: Int, height: Int, additionalParams: AdTargetingExtras?, adPosition: Int): Any? {
        if (DebugLogger.enabled) {
            Log.d(logger.tag, "[queryAd] config: $config")
        }
        // Takes the first element of the pair from AdTrackingInfoTask on the io dispatcher; it may
        // be null. For the params, null is sent as null, true as "1" and false as "0".
        val limitAdTracking = withContext(Dispatchers.IO) { runCatching { AdRequestMapper(activity).apply(activity).isLimitAdTrackingEnabled }.getOrNull() }

        // build the ad targeting params map
        val params = AdRequestHelper.buildAdRequestParams(false, false, adPosition, false, AdRequestHelper.getGamAdUnit(section), additionalParams, null,
            if (limitAdTracking != null) (if (limitAdTracking) "1" else "0") else null)
        if (DebugLogger.enabled) {
            Log.d(logger.tag, "[queryAd] targeting params: ${params}")
        }

        val requestSizes: Array<AdSize>
        if (width > 0 && height > 0) {
            val sizes = ArrayList<AdSize>()
            val adSizes = config.supportedSizes
            for (size in adSizes) {
                // resolve the adaptive ad size
                var adSize: AdSize? = size.adSize
                if (adSize == null) {
                    // A config size with no fixed AdSize is adaptive. It is computed for the width
                    // unless space checking is on and width is below minWidthDp, and
                    // AdSize.INVALID counts as no size; width 300 with minWidthDp 320 and checking
                    // on yields nothing.
                    if (!size.shouldCheckAvailableSpace || width >= size.minWidthDp) {
                        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, width)
                        if (adSize == AdSize.INVALID) {
                            adSize = null
                        }
                    }
                } else if (size.shouldCheckAvailableSpace && (width < size.minWidthDp || height < size.minHeightDp)) {
                    // A fixed size is dropped when checking is on and either dimension is short,
                    // such as height 200 against minHeightDp 250.
                    adSize = null
                }

                if (adSize != null) {
                    sizes.add(adSize)
                }
            }

            // drop sizes whose dimensions were already requested
            val seenDimensions = HashSet<Pair<Int, Int>>()
            val uniqueSizes = ArrayList<AdSize>()
            for (adSize in sizes) {
                // HashSet.add returns false for a repeated width and height pair, so only the
                // first size of each dimension survives, in order; two 320x50 entries become one.
                if (seenDimensions.add(Pair(adSize.width, adSize.height))) {
                    uniqueSizes.add(adSize)
                }
            }
            requestSizes = uniqueSizes.toTypedArray()
        } else {
            requestSizes = emptyArray()
        }

        // Units that skip header bidding use the params unchanged, while others use the map that
        // HeaderBiddingTask builds from the params, config, item and sizes.
        val map: Map<*, *> = if (AdRequestHelper.isGamOnlyUnit(config.unitId)) {
            params
        } else {
            HeaderBiddingTask(params, config, targetItem, this, requestSizes, null).query()
        }

        // A null tracking flag is passed to GAM as false.
        return queryGamAd(activity, config, requestSizes, map, targetItem, adPosition, limitAdTracking ?: false)
    }

    /**
     * Returns null early when the unit id is missing or no size survived filtering.
     */
    private suspend fun queryGamAd(activity: DetailActivity, config: BannerAdRequest, sizes: Array<AdSize>, params: Map<*, *>, targetItem: FeedItem?, adPosition: Int, limitAdTracking: Boolean): Any? {
        val unitId = config.unitId
        if (unitId == null) {
            if (DebugLogger.enabled) {
                Log.d(logger.tag, "[queryGamAd] cannot query ad, no unit ID")
            }
            return null
        }

        if (sizes.isEmpty()) {
            if (DebugLogger.enabled) {
                Log.d(logger.tag, "[queryGamAd] cannot query ad, no ad sizes")
            }
            return null
        }

        // Suspends until a listener resumes the continuation, which can be resumed only once. Both
        // listeners share the request id and start time, so their timing and events refer to the
        // same request.
        return suspendCoroutine<Any?> { continuation ->
            if (DebugLogger.enabled) {
                Log.d(logger.tag, "[queryGamAd] querying ad...")
            }
            val startTime = System.currentTimeMillis()
            val requestId = UUID.randomUUID()
            val builder = AdLoader.Builder(activity, unitId)
            builder.forAdManagerAdView(GamAdLoadedListener(startTime, continuation, requestId, config, adPosition, limitAdTracking), *sizes)
            builder.withAdListener(GamAdListener(requestId, config, continuation, adPosition, startTime))
            // The target item's source URL is passed only when an item is present.
            builder.build().loadAd(DfpAdHelper.buildRequest(params, null, targetItem?.sourceURL))
        }
    }

    /**
     * Queries only when the 320x50 AdSize.BANNER is among the requested sizes and a content URL
     * exists, and otherwise returns an empty map. A missing URL is also reported as a usage event
     * with success 0.
     */
    suspend fun queryAmazonDetailBanner(adSizes: Array<AdSize>, contentUrl: String?, params: LinkedHashMap<String, Any>): Any {
        var shouldQuery = adSizes.any { it == AdSize.BANNER }
        if (!shouldQuery) {
            if (DebugLogger.enabled) {
                Log.d(logger.tag, "[queryAmazonDetailBanner] skipping, 320x50 not in request sizes")
            }
            return emptyMap<String, Any>()
        }

        if (contentUrl.isNullOrBlank()) {
            val event = UsageEvent.create(UsageEvent.EventAction.amazon_content_url, UsageEvent.EventCategory.ad)
            event.set(UsageEvent.CommonEventData.success, 0)
            event.set(UsageEvent.CommonEventData.type, "detail")
            event.submit()
            if (DebugLogger.enabled) {
                Log.d(logger.tag, "[queryAmazonDetailBanner] skipping TAM, no content URL to send")
            }
            return emptyMap<String, Any>()
        }

        val result = suspendCoroutine<Any?> { continuation ->
            AdRegistration.addCustomAttribute("contentURL", contentUrl)
            val event = UsageEvent.create(UsageEvent.EventAction.amazon_content_url, UsageEvent.EventCategory.ad)
            event.set(UsageEvent.CommonEventData.success, 1)
            event.set(UsageEvent.CommonEventData.url, contentUrl)
            event.set(UsageEvent.CommonEventData.type, "detail")
            event.submit()

            val bidRequest = DTBAdRequest(DTBAdNetworkInfo(DTBAdNetwork.GOOGLE_AD_MANAGER))
            // Each privacy string is added as a custom target only when ConsentManager returns a
            // value.
            ConsentManager.getConsentString("IABTCF_TCString")?.let {
                bidRequest.putCustomTarget("eu_privacy", it)
            }
            ConsentManager.getUsPrivacyString()?.let {
                bidRequest.putCustomTarget("us_privacy", it)
            }
            ConsentManager.getConsentString("IABGPP_HDR_GppString")?.let {
                bidRequest.putCustomTarget("usnat_privacy", it)
            }
            DfpAdHelper.applyAmazonTargeting(bidRequest, params)

            // Tablets use the primary slot and other devices the secondary one.
            val amazonDetailBannerSlotUUID: String = if (AppSessionManager.instance.isLargeScreen()) "AMAZON_DETAIL_SLOT_UUID_PRIMARY"
            else "AMAZON_DETAIL_SLOT_UUID_SECONDARY"

            bidRequest.setSizes(DTBAdSize(AdSize.BANNER.width, AdSize.BANNER.height, amazonDetailBannerSlotUUID))

            if (DebugLogger.enabled) {
                Log.d(logger.tag, "[queryAmazonDetailBanner] loading ad, contentURL: $contentUrl")
            }

            // AmazonBidListener resumes the continuation; a null result becomes an empty map.
            bidRequest.loadAd(AmazonBidListener(continuation))
        }
        return (result as Map<*, *>?) ?: emptyMap<String, Any>()
    }

    /**
     * Returns Flint bid params, or an empty map when the version gate fails or no ad comes back.
     */
    suspend fun queryFlintDetailBanner(adConfig: AdConfig?, targetItem: FeedItem?): Serializable {
        // check version
        val reqMinVersion = AdConfig.current().detailAdFlintQueryMinAppVersion
        // Requires a configured minimum, and 4.3.69 must be at least that minimum; a null minimum
        // disables the query.
        if (reqMinVersion == null || !VersionUtils.isAtLeast("4.3.69", reqMinVersion)) {
            return emptyMap<String, Any>() as Serializable
        }

        if (DebugLogger.enabled) {
            Log.d(logger.tag, "[queryFlintDetailBanner] querying ad...")
        }

        // query an ad
        val ad = withContext(Dispatchers.IO) { FlintAdTask(adConfig, targetItem, null, 0.toByte()).query() }
            ?: return emptyMap<String, Any>() as Serializable

        // Puts only the non-null fields, so the map holds zero to three keys.
        val res = buildMap<String, String> {
            ad.flcpm?.let {
                put("FLCPM", it)
            }
            ad.flint_bidder?.let {
                put("flint_bidder", it)
            }
            ad.flint_ad_id?.let {
                put("flint_ad_id", it)
            }
        }

        if (DebugLogger.enabled) {
            val debugAdStr = res.entries.joinToString { "${it.key}=${it.value}" }
            Log.d(logger.tag, "[queryFlintDetailBanner] query success, custom params: $debugAdStr")
        }

        return res as Serializable
    }

    companion object {
        /**
         * Every log call checks DebugLogger.enabled first and uses this logger's tag.
         */
        val logger = DebugLogger("ads")

        /** The one helper all detail screens share, so ad pacing counts across them. */
        @JvmField
        val instance = AdQueryHelper()
    }
}
