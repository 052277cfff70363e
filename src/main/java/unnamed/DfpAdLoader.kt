/*
 * Turns an ad slot request into an observable ad load for one feed position. apply stamps the
 * position on this ad and the following ad, collects the banner sizes the slot can hold and builds
 * the request parameters. It then picks one loading route from the ad's type and item flags:
 * MRAID, native, a DFP redirect that may first go through an Amazon banner call, a directly usable
 * ad, or an error. Every route ends in the shared finishing mapper.
 */
package unnamed

import android.util.Log
import flipboard.model.Ad
import flipboard.model.AdUnit
import flipboard.model.DfpAdSize
import flipboard.model.ItemFromServer
import flipboard.toolbox.usage.UsageEvent

/**
 * Builds the request for a single ad at the given position and loads it.
 */
class DfpAdLoader(
    val ad: Ad,
    val position: Int,
    val nextAd: Ad?,
    val sectionState: Section?,
    val width: Int,
    val height: Int,
    val sizeConfig: AdSizeConfig,
    val briefingMode: Boolean,
    val canAutoplayVideo: Boolean,
    val dfpUnitInfo: ContentAdTargeting?,
    val neighboringUrls: List<String>,
    val videoAdConfig: Boolean,
    val useFallback: Boolean) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * Casts input to NullableBox and its key to String, so any other input throws
     * ClassCastException instead of producing an error observable.
     */
    override fun apply(input: Any): Any {
        val request = input as NullableBox
        val logger = AdController.LOG
        if (logger.isEnabled) {
            // The default logger uses the bare tag; any other logger's name is appended after a
            // colon.
            val tag = if (logger === FlipLogger.DEFAULT) FlipLogger.TAG else "${FlipLogger.TAG}: ${logger.name}"
            val item: ItemFromServer? = ad.item
            Log.d(tag, "Ad position: $position, ad type: ${ad.ad_type}, ad item type: ${item?.type} ")
        }
        // Both ads carry this slot's position, so the following ad used for video requests reports
        // the same slot.
        ad.position = this.position
        nextAd?.position = this.position
        val adAssetWrapper = AdHolder(ad)
        val gamAdUnit: AdUnit? = sectionState?.let {
            AdRequestHelper.getGamAdUnit(it)
        }

        // Collect the banner sizes that fit the slot and are enabled for this app version
        val minAppVersions = AdConfig.current().dfpMinAppVersionBanner
        val adSizeList = ArrayList<DfpAdSize>()
        // The first two sizes need strictly more room, but 360x470 accepts an exact fit. Example:
        // a 320x260 slot with 300x250 and 1x1 supported and allowed yields [300x250, 1x1], while a
        // 300x260 slot gets no 300x250.
        if (sizeConfig.supports300x250 && width > 300 && height > 250) {
            if (AdRequestHelper.meetsMinAppVersion(minAppVersions["300x250"], false)) {
                adSizeList.add(DfpAdSize(300, 250))
            }
        }
        if (sizeConfig.supports300x600 && width > 300 && height > 600) {
            if (AdRequestHelper.meetsMinAppVersion(minAppVersions["300x600"], false)) {
                adSizeList.add(DfpAdSize(300, 600))
            }
        }
        if (sizeConfig.supports360x470 && width >= 360 && height >= 470) {
            if (AdRequestHelper.meetsMinAppVersion(minAppVersions["360x470"], false)) {
                adSizeList.add(DfpAdSize(360, 470))
            }
        }
        if (sizeConfig.supports1x1) {
            if (AdRequestHelper.meetsMinAppVersion(minAppVersions["1x1"], false)) {
                adSizeList.add(DfpAdSize(1, 1))
            }
        }
        val adRequestParamMap = AdRequestHelper.buildAdRequestParams(briefingMode, false, position, canAutoplayVideo,
                gamAdUnit, dfpUnitInfo, nextAd, request.key as String)

        val enablePersistentVideo = AdConfig.current().enableBriefingDfpPersistentVideoAds &&
                AutoplayPolicy.isAutoplayAllowed() && canAutoplayVideo
        // A non-VAST next ad with an flcpm qualifies in any slot; a VAST one only with the
        // persistent-video flag, video policy and canAutoplayVideo all true.
        val isRequestDfpVideoAd = nextAd?.flcpm != null &&
                (!nextAd.isVast || enablePersistentVideo)

        // Branches are tried in order, so an MRAID ad never reaches the native checks; the first
        // native branch passes no size list.
        val result = if (ad.ad_type == "standard" && ad.item.isMraidAdx) {
            DfpAdHelper.handleDfpMraidAd(adAssetWrapper, sectionState, neighboringUrls, adSizeList, adRequestParamMap)
        } else if (ad.ad_type == "native"
                && ad.item.isNativeAdx) {
            DfpAdHelper.loadDfpNativeAd(adAssetWrapper, sectionState, width, height, neighboringUrls,
                    null, adRequestParamMap, false, null, true)
        } else if (ad.ad_type == "native"
               && ad.item != null
               && ad.item.isDfpRedirect
                && (gamAdUnit != null || ad.item.dfp_unit_id != null)) {

            // With video config on, the GAM unit id replaces the item's own, and the GAM-only
            // check below uses that id.
            if (videoAdConfig && gamAdUnit != null) {
                ad.item.dfp_unit_id = gamAdUnit.unit_id
            }

            val isGamOnly = AdRequestHelper.isGamOnlyUnit(ad.item.dfp_unit_id)
            // Null unless there is a non-blank banner URL and the included tags hold one that
            // isn't excluded.
            val dasBanner = dfpUnitInfo?.run {
                val bannerUrl = dasBannerUrl
                if (bannerUrl.isNullOrBlank() || !AdRequestHelper.hasNonExcludedTag(includedTags)) null
                else bannerUrl
            }

            val bannerFound = adSizeList.any { s -> s.width == 300 && s.height == 250 }
            // The Amazon route needs fallback enabled, a unit not limited to GAM and an accepted
            // 300x250 size.
            val shouldUseAmazon = useFallback && !isGamOnly && bannerFound
            if (shouldUseAmazon && dfpUnitInfo != null) {
                // Reports a failed content-URL lookup when the MRAID tags qualify but no banner
                // URL exists; the native load below still runs.
                if (AdRequestHelper.hasNonExcludedTag(dfpUnitInfo.mraidTags) && dfpUnitInfo.dasBannerUrl.isNullOrBlank()) {
                    // Report that no Amazon content URL was available for this layout
                    val event = UsageEvent.create(UsageEvent.EventAction.amazon_content_url, UsageEvent.EventCategory.ad)
                    event.set(UsageEvent.CommonEventData.success, 0)
                    event.set(UsageEvent.CommonEventData.type, "layout")
                    event.submit()
                }
            }
            // The start time goes to the mapper, which continues after the banner call on the io
            // scheduler; without a banner the DFP native load runs directly.
            if (shouldUseAmazon && dasBanner != null) {
                val loadStarted = System.currentTimeMillis()
                io.reactivex.rxjava3.core.Observable.fromCallable(DasBannerCall(dasBanner, adRequestParamMap, 13.toByte()))
                        .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .flatMap(AmazonResultMapper(loadStarted, ad, nextAd, adAssetWrapper, sectionState, width, height,
                                neighboringUrls, adSizeList, adRequestParamMap, sizeConfig, isRequestDfpVideoAd, videoAdConfig),
                                Int.MAX_VALUE)
            } else {
                DfpAdHelper.loadDfpNativeAd(adAssetWrapper, sectionState, width, height, neighboringUrls,
                        adSizeList, adRequestParamMap, sizeConfig.isFluid, if (isRequestDfpVideoAd) nextAd else null, videoAdConfig)
            }
        } else if (ad.isValid && !ad.isThirdPartyNetworkAd) {
            if (ad.isVast && !canAutoplayVideo) {
                io.reactivex.rxjava3.core.Observable.error(IllegalArgumentException("Can't place a vast video ad because not enough time has past since last video ad watched time or not in first ad slot"))
            } else {
                DfpAdHelper.attachAdItem(adAssetWrapper)
                io.reactivex.rxjava3.core.Observable.just(adAssetWrapper)
            }
        } else {
            io.reactivex.rxjava3.core.Observable.error(IllegalArgumentException("Unknown ad type: ${ad.ad_type}"))
        }
        // Every route, errors included, passes through the same finishing step with unlimited
        // concurrency.
        return result.flatMap(AdResultMappers.finish, Int.MAX_VALUE)
    }
}
