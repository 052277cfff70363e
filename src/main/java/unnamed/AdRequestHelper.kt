/*
 * Builds the key-value targeting map sent with ad requests, and reports video ad progress, player
 * expansion and user ad reports. buildAdRequestParams starts from the ad unit's default kvs. It
 * then layers on layout, autoplay, header-bidding, brand-safety, content, device, privacy and
 * account keys, with the brand-safety and version helpers feeding its decisions. The insertion
 * ranges read a preference override before falling back to remote config. trackVideoProgress and
 * trackExpand are synchronized on the object and send their URLs through fireTrackingUrls.
 * reportAd opens a dialog whose options all share one report handler and one exit event.
 */
package unnamed

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.AudioManager
import android.util.Log
import android.view.View

import flipboard.app.R
import flipboard.model.Ad
import flipboard.model.AdMetricValues
import flipboard.model.AdUnit
import flipboard.model.FeedItem
import flipboard.model.Tracking
import flipboard.toolbox.usage.UsageEvent

import java.util.Locale
import java.util.Optional

import org.json.JSONObject

/**
 * Helpers for ad request targeting parameters and ad tracking.
 */

object AdRequestHelper {
    /** The object itself, for Java callers that read AdRequestHelper.instance. */
    @JvmField
    val instance: AdRequestHelper = this

    private var insertionCount = 0
    private val logger = FlipLogger.forName(AdRequestHelper::class.java.simpleName)
    private var optionalValue: Optional<Any> = Optional.empty()

    private const val NGL_MAX_AD_VERSION_LEGACY_INTERSTITIAL = "3.4.24"
    private const val NGL_MAX_AD_VERSION_INTERSTITIAL = "4.3.69"

    /**
     * Returns true only when a version string is given and it parses to a code no greater than the
     * internal cap, using the legacy constant when isLegacy is set; a null name always gives
     * false.
     */
    @JvmStatic
    fun isVersionAtMost(maxAdVersionName: String?, isLegacy: Boolean): Boolean {
        if (maxAdVersionName != null) {
            val maxAdVersion = AppSessionManager.parseVersionCode(maxAdVersionName)
            val internalVersion = if (isLegacy) NGL_MAX_AD_VERSION_LEGACY_INTERSTITIAL else NGL_MAX_AD_VERSION_INTERSTITIAL
            if (maxAdVersion <= AppSessionManager.parseVersionCode(internalVersion)) {
                return true
            }
        }
        return false
    }

    /** True when no minimum is set or the running app's version is at least [minAppVersion]. */
    fun meetsMinAppVersion(minAppVersion: String?, isLegacy: Boolean): Boolean = minAppVersion == null ||
        AppSessionManager.parseVersionCode(AppSessionManager.instance.versionName.value) >= AppSessionManager.parseVersionCode(minAppVersion)

    @JvmStatic
    val adInsertionRange: Int

        get() {
            // A preference value of 0 or more wins outright, so "0" yields 0. Only when the key is
            // absent or "-1" does the remote config apply, raised to at least 1: config 0 gives 1,
            // config 5 gives 5.
            val adInsertionRangeOverride = AppPreferences.get().getString("pref_key_ad_insertion_range_override_flipping", "-1")?.toInt() ?: -1
            if (adInsertionRangeOverride > -1) {
                return adInsertionRangeOverride
            }

            val remoteConfigOverride = AdConfig.current().adInsertionRange
            return if (remoteConfigOverride < 1) 1 else remoteConfigOverride
        }

    val adInsertionRangeNGL: Int
        get()
        {
            // Same rule as adInsertionRange, but it reads the NGL preference key and the NGL
            // config value.
            val adInsertionRangeOverride = AppPreferences.get().getString("pref_key_ad_insertion_range_override_ngl", "-1")?.toInt() ?: -1
            if (adInsertionRangeOverride > -1) {
                return adInsertionRangeOverride
            }

            val remoteConfigOverride = AdConfig.current().adInsertionRangeNGL
            return if (remoteConfigOverride < 1) 1 else remoteConfigOverride
        }

    /**
     * Returns a fresh LinkedHashMap on each call, copied from defaultAdUnit.kvs, so callers may
     * change it without touching the ad unit's defaults.
     */
    @JvmStatic
    fun buildAdRequestParams(
            isNGL: Boolean,
            isBrowser: Boolean,
            position: Int,
            canAutoplayVideo: Boolean,
            defaultAdUnit: AdUnit?,
            contentAdTargeting: ContentAdTargeting?,
            ad: Ad? = null,
            limitAdTracking: String? = null
    ): LinkedHashMap<String, Any> {
        val kvs = defaultAdUnit?.kvs
        // Later assignments overwrite same-named default keys; in a LinkedHashMap an overwritten
        // key keeps its original position, and new keys are appended in the order set below.
        val params: LinkedHashMap<String, Any> = if (kvs != null) LinkedHashMap<String, Any>(kvs) else LinkedHashMap<String, Any>()

        // Audience data from the ad unit defaults is dropped when audiences may not be shared, and
        // nothing below adds it back.
        if (!ConsentManager.canUseFirstPartySignals()) {
            params.remove("auds")
        }

        // Hint for the ad server whether the request comes from the NGL layout
        params["ngl"] = if (isNGL) "1" else "0"
        if (limitAdTracking != null ) {
            params["limit_ad_tracking"] = limitAdTracking
        }

        // Send the ad position to the ad server
        params["ad_position"] = position

        // Autoplay needs all three conditions: the remote switch, the autoplay setting and the
        // caller's own flag. The result is sent to the server and also gates FLCPM below.
        val autoplayVideoOk = AdConfig.current().enableBriefingDfpPersistentVideoAds
                && AutoplayPolicy.isAutoplayAllowed()
                && canAutoplayVideo
        params["autoplay_video_ok"] = if (autoplayVideoOk) "1" else "0"

        // FLCPM from header bidding, can be null
        ad?.let{ ad ->
            val flcpm = ad.flcpm
            if (flcpm != null) {
                val adLogger = AdController.LOG
                if (adLogger.enabled) {
                    val tag = if (adLogger === FlipLogger.MAIN) FlipLogger.LOG_TAG else "${FlipLogger.LOG_TAG}: ${adLogger.name}"
                    Log.d(tag, "flint header bidding: flcpm $flcpm ad_type ${ad.ad_type} sub_type ${ad.sub_type} ")
                }
                // A VAST bid carries its price only when video may autoplay, while any non-VAST
                // bid always does. A non-null debug override replaces the bid's own value.
                if (!ad.isVast() || autoplayVideoOk) {
                    params["FLCPM"] = AdDebugPrefs.instance.flcpmOverride() ?: flcpm
                }
            }
            ad.flint_bidder?.let {
                params["flint_bidder"] = it
            }
            ad.flint_ad_id?.let {
                params["flint_ad_id"] = it
            }
        }
        // isBrowser is passed as the isLegacy argument, so browser requests never get the
        // brand_safety flag.
        if (shouldApplyBrandSafety(isBrowser)) {
            params["brand_safety"] = "1"
        }

        if (contentAdTargeting != null) {
            val brandSafetyTags = contentAdTargeting.brandSafetyTags
            val keywords = contentAdTargeting.keywords
            val adjacentTopics = contentAdTargeting.adjacentTopics
            val contentUrls = contentAdTargeting.contentUrls
            // Each content list is sent only when non-empty, so the server sees no key at all
            // rather than an empty list.
            if (brandSafetyTags.isNotEmpty()) {
                params["brand_safety_tags"] = brandSafetyTags
            }
            if (keywords.isNotEmpty()) {
                params["keywords"] = keywords
            }
            if (adjacentTopics.isNotEmpty()) {
                params["adjacent_topics"] = adjacentTopics
            }
            if (contentUrls.isNotEmpty()) {
                params["content_urls"] = contentUrls
            }

            contentAdTargeting.turl?.let {
                params["turl"] = it
            }

            // A null or empty tag list leaves the key out. Otherwise the value is "1" when the
            // tags include "b:clean" and "0" when they do not.
            contentAdTargeting.firstAdjacentItemTags?.takeIf { it.isNotEmpty() }
                ?.contains("b:clean")
                ?.let {
                    params["isFirstAdjacentItemClean"] = if (it) "1" else "0"
                }
        }
        params["connection"] = AppSessionManager.instance.getSyncManager().networkType
        params["experiments"] = AudienceEventLogger.getExperimentsList()
        params["app_id"] = AppSessionManager.instance.appContext.packageName
        val appContext = AppSessionManager.instance.appContext
        // Either system flag, preinstalled or updated system app, sets bundle_status to "1". A
        // regular install leaves the key absent rather than sending "0".
        try {
            val applicationInfo = appContext.packageManager.getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
            // System or updated system app
            if ((applicationInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0) {
                params["bundle_status"] = "1"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Package not found: bundle_status stays unset
        }
        // Promotion ID
        val promotionId = AppPreferences.get().getString("install_promotion_id", null)
        if (promotionId != null) {
            params["promotion"] = promotionId
        }
        val adConfig = AdConfig.current()
        if (adConfig.disableMetaAudienceNetwork) {
            params["disable_meta_an"] = "1"
        }

        // GPP string and section ids
        val gppData = ConsentManager.getStringValue("IABGPP_HDR_GppString")
        // The same GPP string is sent under two keys.
        if (gppData != null) {
            params["gpp"] = gppData
            params["usnat_privacy"] = gppData
        }

        val gppSids = ConsentManager.getStringValue("IABGPP_GppSID")
        if (gppSids != null) {
            params["gpp_sid"] = gppSids
        }

        // US privacy string
        val usPrivacyData: String? = ConsentManager.getUsPrivacyString()
        if (usPrivacyData != null) {
            params["us_privacy"] = usPrivacyData
        }

        val euPrivacyData = ConsentManager.getStringValue("IABTCF_TCString")
        if (euPrivacyData != null) {
            params["eu_privacy"] = euPrivacyData
        }

        // Pass an additional key/value to indicate if we have Location or Email Access
        val hasLocation = LocationPermissionHelper.lastLocation != null
        params["has_location"] = if (hasLocation) "1" else "0"

        // has_email needs a flipboard account with a non-null email, and has_verified_email needs
        // that account's confirmed-email flag. With no account, both are "0".
        val user = StringUtils2.findAccount(AppSessionManager.instance, "flipboard")
        params["has_email"] = if (user != null && user.userService.getEmail() != null) "1" else "0"
        val verifiedUser = StringUtils2.findAccount(AppSessionManager.instance, "flipboard")
        params["has_verified_email"] = if (verifiedUser != null && verifiedUser.userService.getConfirmedEmail()) "1" else "0"

        return params
    }

    /** The page key as the load-more request's pageKey parameter carries it (the key the server gave, unchanged). */
    @JvmStatic
    fun pageKeyParam(pageKey: String): String = pageKey

    @JvmStatic
    fun getGamAdUnit(section: Section): AdUnit? {
        return section.getMeta().adHints?.gamAdUnit
    }

    /**
     * Returns true only for a non-empty set in which no tag appears in the configured exclusion
     * list. Null or empty gives false, and a single excluded tag also makes it false.
     */
    fun hasNonExcludedTag(tags: Set<String>?): Boolean {
        if (tags.isNullOrEmpty()) {
            return false
        }
        val excludedTags = AdConfig.current().TAMBrandSafetyExcludedTags
        return tags.none { excludedTags.contains(it) }
    }

    @JvmStatic
    fun shouldApplyBrandSafety(isLegacy: Boolean): Boolean {
        // Brand safety is limited to the US locale.
        val isUS = Locale.getDefault().language == Locale.US.language
                && Locale.getDefault().country == Locale.US.country

        // Large screens, legacy callers and any locale other than en-US never get brand safety.
        // Otherwise the configured version decides through isVersionAtMost, so a null config value
        // also gives false.
        if (AppSessionManager.instance.isLargeScreen() || isLegacy || !isUS) {
            return false
        }

        val minAppVersion = AdConfig.current().adBrandSafetyMinAppVersion
        return isVersionAtMost(minAppVersion, isLegacy)
    }

    /**
     * A null id or an empty prefix list gives false. Otherwise the result is true as soon as the
     * id starts with one of the configured prefixes.
     */
    fun isGamOnlyUnit(adUnitId: String?): Boolean {
        adUnitId?.let {
            val gamOnlyPrefixes = AdConfig.current().GAMOnlyUnitIdPrefixes
            if (gamOnlyPrefixes.isEmpty()) {
                return false
            }
            gamOnlyPrefixes.forEach {
                if (adUnitId.startsWith(it, false)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True whenever brand safety applies. Non-legacy callers also get contextual keys in every
     * locale unless the config disables that.
     */
    fun shouldUseContextualKeys(isLegacy: Boolean): Boolean {
        return shouldApplyBrandSafety(isLegacy) || (!isLegacy && !AdConfig.current().disableContextualAdKeysInAllLocales)
    }

    fun reportAd(
            context: Context,
            section: Section?,
            item: FeedItem,
            view: View
    ) {
        // The exit event is built before the dialog and handed to both the report handler and the
        // dismiss listener, so every path that ends the report works on the same event and the
        // same response holder.
        val reportStartEvent = UsageEvent.create(UsageEvent.EventAction.exit, UsageEvent.EventCategory.general)
        reportStartEvent[UsageEvent.CommonEventData.type] = UsageEvent.EventDataType.report_ad
        item.adHolder?.ad?.queryId?.let { queryId ->
            reportStartEvent[UsageEvent.CommonEventData.ad_query_id] = queryId
        }

        val builder = ActionDialogHolder(context)
        val responseWrapper = BottomSheetState()
        val feedbackManager = AdReportHandler(context, builder, section, item, view, reportStartEvent, responseWrapper)
        builder.setTitleRes(R.string.ad_reporting_title)
        // Each option gets a listener bound to the shared AdReportHandler plus its own variant
        // byte, which is what tells the handler the options apart. The bytes do not follow the
        // order in which the options are added.
        builder.addItem(R.string.ad_reporting_deceptive, 0, 0, 0, false, ReportOptionListener(feedbackManager, 2.toByte()))
        builder.addItem(R.string.ad_reporting_broken, 0, 0, 0, false, ReportOptionListener(feedbackManager, 3.toByte()))
        builder.addItem(R.string.ad_reporting_irrelevant, 0, 0, 0, false, ReportOptionListener(feedbackManager, 4.toByte()))
        builder.addItem(R.string.ad_reporting_inappropriate, 0, 0, 0, false, ReportOptionListener(feedbackManager, 0.toByte()))
        builder.addItem(R.string.ad_reporting_scam, 0, 0, 0, false, ReportOptionListener(feedbackManager, 1.toByte()))
        val listener = DialogDismissHandler(reportStartEvent, responseWrapper, 0.toByte())
        builder.dialog.setOnDismissListener(listener)
        builder.show()
        // The enter event is submitted right after show(), with the same type and query id as the
        // exit event.
        val reportEnterEvent = UsageEvent.create(UsageEvent.EventAction.enter, UsageEvent.EventCategory.general)
        reportEnterEvent[UsageEvent.CommonEventData.type] = UsageEvent.EventDataType.report_ad
        item.adHolder?.ad?.queryId?.let { queryId ->
            reportEnterEvent[UsageEvent.CommonEventData.ad_query_id] = queryId
        }
        reportEnterEvent.submit()
    }

    /**
    Remove unsupported keys from the ad request parameters.

    @param params Key-value attributes to be used in the ad request.
    @return The parameters without the unsupported keys.
     */
    @JvmStatic
    fun removeUnsupportedKeys(params: Map<String, Any>): Map<String, Any> {
        // ppid is always stripped when present, while auds is stripped only when audience sharing
        // is off.
        val keysToRemove = mutableSetOf<String>()
        // ppid is not supported
        if (params.containsKey("ppid")) {
            keysToRemove.add("ppid")
        }
        // Remove audiences if sharing them is not allowed
        if (params.containsKey("auds") && !ConsentManager.canUseFirstPartySignals()) {
            keysToRemove.add("auds")
        }

        val keysToRemoveImmutable = keysToRemove.toSet()
        // With nothing to strip, the original map instance is returned unchanged. Otherwise
        // filterKeys builds a new map without those keys.
        if (keysToRemoveImmutable.isEmpty()) {
            return params
        }

        return params.filterKeys { key -> !keysToRemoveImmutable.contains(key) }
    }

    /**
     * A null list is ignored. Callers pass the result of firstOrNull lookups here, so a Tracking
     * list that lacks that kind of URL simply fires nothing.
     */
    fun fireTrackingUrls(urls: List<String>?) {
        if (urls != null) {
            AdController.reportTrackingUrls(urls)
        }
    }

    @JvmStatic
    @Synchronized
    fun trackVideoProgress(
            item: FeedItem? = null,
            positionPercentage: Int,
            adMetrics: AdMetricValues?,
            adImpressionContext: AdVerificationSession? = null,
            playerVolume: Float = 0F,
            context: Context? = null,
            trackingUrls: List<Tracking>?,
            videoProgressTrackedArray: BooleanArray,
            persistentVideoAdEnabled: Boolean,
            isVideoActivity: Boolean,
            isPersistentVideoPlayer: Boolean = false
    ) {
        // An out-of-range percentage is reported as an error and nothing is tracked.
        if (positionPercentage < 0 || positionPercentage > 100) {
            Logger3.reportError(null, IllegalStateException("Position percentage is wrong $positionPercentage"))
            return
        }

        // Quartile indexes from the current one down to 0
        val positions = positionPercentage / 25 downTo 0
        positions.takeWhile { !videoProgressTrackedArray[it] }.forEach { position ->
            if (adMetrics != null) {
                videoProgressTrackedArray[position] = true
                val impressionValues = adMetrics.getImpressionForPosition(position)
                AdController.logAdMetricFor(impressionValues, null, false, persistentVideoAdEnabled, isVideoActivity)

                // The metric above is logged even without tracking URLs; only the URL firing and
                // the events below need them.
                if (trackingUrls != null) {
                    when (position) {
                        4 -> {
                            // 100
                            fireTrackingUrls(trackingUrls.firstOrNull { it.getComplete() != null }?.getComplete())
                            AppSessionManager.instance.runOnMain(VideoProgressAction(adImpressionContext, 4.toByte()))
                            AppSessionManager.instance.firebaseAnalytics.logEvent("playback_percent_100", null)
                            if (isPersistentVideoPlayer) {
                                AppSessionManager.instance.firebaseAnalytics.logEvent("persistent_video_ad_completed", null)
                            }
                        }
                        3 -> {
                            // 75
                            fireTrackingUrls(trackingUrls.firstOrNull { it.getThirdQuartile() != null }?.getThirdQuartile())
                            AppSessionManager.instance.runOnMain(VideoProgressAction(adImpressionContext, 3.toByte()))
                            AppSessionManager.instance.firebaseAnalytics.logEvent("playback_percent_75", null)
                        }
                        2 -> {
                            // 50
                            fireTrackingUrls(trackingUrls.firstOrNull { it.getMidpoint() != null }?.getMidpoint())
                            AppSessionManager.instance.runOnMain(VideoProgressAction(adImpressionContext, 2.toByte()))
                            AppSessionManager.instance.firebaseAnalytics.logEvent("playback_percent_50", null)
                        }
                        1 -> {
                            // firstQuartile
                            fireTrackingUrls(trackingUrls.firstOrNull { it.getFirstQuartile() != null }?.getFirstQuartile())
                            AppSessionManager.instance.runOnMain(VideoProgressAction(adImpressionContext, 1.toByte()))
                            AppSessionManager.instance.firebaseAnalytics.logEvent("playback_percent_25", null)
                        }
                        0 -> {
                            // 0
                            fireTrackingUrls(trackingUrls.firstOrNull { it.getStart() != null }?.getStart())

                            // Device volume is the music stream level divided by its maximum,
                            // capped at 1. With no context, a zero maximum or a muted stream it
                            // stays 0. For example, level 7 of maximum 15 gives about 0.47.
                            var actualPlayerVolume = 0F
                            if (context != null) {
                                val volumeCurrent: Float
                                val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                                val volumeCurrentInt = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

                                val volumeMaxInt = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                                if (volumeMaxInt > 0 && volumeCurrentInt > 0) {
                                    volumeCurrent = volumeCurrentInt.toFloat() / volumeMaxInt
                                    actualPlayerVolume = if (volumeCurrent > 1) {
                                        1F
                                    } else {
                                        volumeCurrent
                                    }
                                }
                            }
                            // Both the caller's player volume and the measured device volume are
                            // passed to the start action.
                            AppSessionManager.instance.runOnMain(VideoStartAction(adImpressionContext, playerVolume, actualPlayerVolume))

                            // The impression URL list merges the Flint ad's own impression URLs
                            // with the VAST impression URLs, either of which may be missing. The
                            // impression log and the start progress action happen only when the
                            // item has a Flint ad.
                            item?.getFlintAd()?.let { flintAd ->
                                with(arrayListOf<String>()) {
                                    flintAd.impression_tracking_urls?.let {
                                        addAll(it)
                                    }
                                    item.getVAST()?.ad?.impression?.let {
                                        addAll(it)
                                    }
                                    AdController.logImpression(flintAd.getImpressionValue(), ImpressionType.IMPRESSION, this, flintAd, null)
                                    AppSessionManager.instance.runOnMain(VideoProgressAction(adImpressionContext, 0.toByte()))
                                }
                            }

                            if (isPersistentVideoPlayer) {
                                AppSessionManager.instance.firebaseAnalytics.logEvent("see_persistent_video_ad", null)
                            }
                            AppSessionManager.instance.firebaseAnalytics.logEvent("playback_percent_0", null)
                        }
                    }
                }
            }
        }
    }

    @Synchronized
    fun trackExpand(adMetrics: AdMetricValues?, ad: Ad?,
                    session: AdVerificationSession?, trackingUrls: List<Tracking>?) {
        // The tap-to-expand metric is logged first, even when there is no session.
        AdController.logAdMetricFor(adMetrics?.tap_to_expand, ad,true, null, false)

        if (session != null) {
            try {
                val mediaEvents = session.mediaEvents
                // Publishes a playerStateChange event with state EXPANDED to the measurement
                // session. Any exception from the checks, the cast or the publish goes to
                // MetricsLogger.errorHandler, and the fullscreen URL below still fires.
                if (mediaEvents != null) {
                    // Report the expanded player state to the measurement session
                    val state = VideoPlayerState.EXPANDED
                    Checks.requireNotNull(state, "PlayerState is null")
                    val adSession = mediaEvents.adSession as MeasurementAdSession
                    Checks.requireActive(adSession)
                    val stateJson = JSONObject()
                    JsonUtils.put(stateJson, "state", state)
                    adSession.publisher.publishEvent("playerStateChange", stateJson)
                }
            }
            catch (ioe: Exception) {
                MetricsLogger.errorHandler.invoke(ioe, null)
            }
        }
        // Fires the fullscreen URL of the first Tracking entry that has one.
        fireTrackingUrls(trackingUrls?.firstOrNull { it.getFullscreen() != null }?.getFullscreen())
    }
}
