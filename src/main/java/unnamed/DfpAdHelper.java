/*
 * Builds Google Mobile Ads requests for feed ads, loads them, and exposes the outcome as
 * observable streams. buildRequest turns a targeting map into an AdManagerAdRequest. Two loaders
 * use it: handleDfpMraidAd (banner view only) and loadDfpNativeAd (one AdLoader for native,
 * custom-format and banner results). Both push results into a ResultSubject wrapped in a timeout,
 * whose handler shares atomic flags and the start time with the load listener.
 * createAdObservable$default, createSequentialAdSource and createDfpRedirectSource assemble
 * observable chains over lists of Ad objects, attachAdItem links a holder's feed items back to it,
 * and applyAmazonTargeting copies topic, section-type and audience values onto a DTBAdRequest.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.amazon.device.ads.DTBAdRequest;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import flipboard.model.Ad;
import flipboard.model.DfpAdSize;
import flipboard.model.FeedItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DfpAdHelper {
    /**
     * Shared receiver handed to createAdObservable$default by the source builders; every method
     * except createDfpRedirect is static.
     */
    public static final DfpAdHelper instance = new DfpAdHelper();

    /**
     * targeting may be null and is then treated as empty. neighboringUrls holds neighboring content URLs and
     * contentUrl the content URL, and either may be null. The data processing options are set through a
     * static AdSettings call, not on this request's builder.
     */
    public static AdManagerAdRequest buildRequest(Map targeting, List neighboringUrls, String contentUrl) {
        if (ConsentManager.consentEnabled) {
            AdSettings.setDataProcessingOptions(ProcessingOptions.tagNames, 0, 0);
        } else {
            AdSettings.setDataProcessingOptions(ProcessingOptions.noTags);
        }
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        if (targeting == null) {
            targeting = kotlin.collections.MapsKt.emptyMap();
        }
        // Only keys kept by removeUnsupportedKeys become custom targeting. Collection values
        // become string lists via String.valueOf, so a null element is sent as the text null. Any
        // other value has toString called on it and so must not be null.
        for (Map.Entry entry : (Set<Map.Entry>) AdRequestHelper.removeUnsupportedKeys(targeting).entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Collection) {
                Iterable<Object> iterable = (Iterable) value;
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Object obj : iterable) {
                    arrayList.add(String.valueOf(obj));
                }
                builder.addCustomTargeting(key, arrayList);
            } else {
                builder.addCustomTargeting(key, value.toString());
            }
        }
        // The publisher-provided ID is read from the unfiltered map. ppid is used only when it is
        // a non-empty String and the consent flow is complete; otherwise udid is used if it is any
        // String, even an empty one. For example, ppid "" with udid "u1" gives u1, and with
        // neither present no ID is set.
        Object ppidValue = targeting.get("ppid");
        String publisherId = null;
        if (!(ppidValue instanceof String)) {
            ppidValue = null;
        }
        String ppid = (String) ppidValue;
        if (!(ppid == null || ppid.length() <= 0 || !ConsentManager.consentFlowCompleted)) {
            publisherId = ppid;
        }
        if (publisherId == null) {
            Object udidValue = targeting.get("udid");
            if (!(udidValue instanceof String)) {
                udidValue = null;
            }
            publisherId = (String) udidValue;
        }
        if (publisherId != null) {
            builder.setPublisherProvidedId(publisherId);
        }
        FlipLogger logger = AdController.LOG;
        if (logger.enabled) {
            // The tag is the bare LOG_TAG for the MAIN logger, and otherwise LOG_TAG, a colon and
            // the logger name; the same pattern recurs in the debug logs below.
            String tag = logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
            StringBuilder sb = new StringBuilder();
            sb.append("DFP request info: Targeting key/values: ");
            sb.append(kotlin.collections.CollectionsKt.joinToString(targeting.entrySet(), ", ", "", "", -1, "...", new ParamFormatter((byte) 11)));
            Log.d(tag, sb.toString());
        }
        logger.debug("[GAM Request] Content URL: " + contentUrl);
        if (contentUrl != null) {
            // A content URL longer than 512 characters is dropped entirely rather than truncated,
            // so a 513-character URL sends no content URL at all.
            if (contentUrl.length() > 512) {
                contentUrl = null;
            }
            if (contentUrl != null) {
                builder.setContentUrl(contentUrl);
            }
        }
        logger.debug("[GAM Request] Neighboring content URLs: " + (
                neighboringUrls != null ? kotlin.collections.CollectionsKt.joinToString(neighboringUrls, ", ", "", "", -1, "...", null) : null));
        // Neighboring URLs are passed on without the 512-character check applied to the content
        // URL.
        if (neighboringUrls != null) {
            builder.setNeighboringContentUrls(neighboringUrls);
        }
        return builder.build();
    }

    /**
     * Logs, then sets impressionReason on the ad only when it is non-null, so an existing reason is
     * kept otherwise. It then wraps the ad and lets attachAdItem link, and possibly replace,
     * ad.item before returning the holder.
     */
    public static AdHolder wrapAd(Ad ad, String impressionReason) {
        FlipLogger logger = AdController.LOG;
        if (logger.enabled) {
            Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name), "We serve Flint ad instead");
        }
        if (impressionReason != null) {
            ad.impressionReason = impressionReason;
        }
        AdHolder adHolder = new AdHolder(ad);
        attachAdItem(adHolder);
        return adHolder;
    }

    /**
     * mask is a bit mask that chooses defaults. Bit 64 replaces sizeConfig with new
     * AdSizeConfig(false), bit 512 alone decides videoAdConfig (set gives true, clear gives false), bit 4096
     * clears nextAd and bit 8192 clears adRequestParams. All other arguments pass straight through to
     * DfpAdLoader. For example, 12352 is 8192+4096+64, so the size config, ad2 and params take their
     * defaults and videoAdConfig is false.
     */
    public static io.reactivex.rxjava3.core.Observable createAdObservable$default(DfpAdHelper dfpAdHelper, Ad ad, int width, int height, boolean canAutoplayVideo, boolean briefingMode, AdSizeConfig sizeConfig, List neighboringUrls, Section section, boolean useFallback, int position, Ad nextAd, ContentAdTargeting adRequestParams, int mask) {
        // Bits of the mask select defaults for the optional arguments.
        AdSizeConfig sizeConfigOrDefault = (mask & 64) != 0 ? new AdSizeConfig(false) : sizeConfig;
        boolean videoAdConfig = (mask & 512) != 0;
        Ad nextAdOrNull = (mask & 4096) != 0 ? null : nextAd;
        ContentAdTargeting adRequestParams2 = (mask & 8192) != 0 ? null : adRequestParams;
        DfpAdLoader dfpAdLoader = new DfpAdLoader(ad, position, nextAdOrNull, section, width, height, sizeConfigOrDefault, briefingMode, canAutoplayVideo, adRequestParams2, neighboringUrls, videoAdConfig, useFallback);
        // A single value 0 is emitted on the computation scheduler, mapped through
        // AdvertisingIdFunction and moved to the main thread. It is then flat-mapped through
        // dfpAdLoader with an Integer.MAX_VALUE concurrency limit.
        return io.reactivex.rxjava3.core.Observable.just(Integer.valueOf(0))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                .map(AdvertisingIdFunction.INSTANCE)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap((io.reactivex.rxjava3.functions.Function) dfpAdLoader, Integer.MAX_VALUE);
    }

    /**
     * Builds a synthetic native Ad of sub_type dfp_redirect whose FeedItem carries only the unit
     * ID dfpUnitId. It is requested with an empty neighbor list, no section, position -1 and mask 12352, so
     * the size config, the extra Ad and request params take their defaults.
     */
    public final io.reactivex.rxjava3.core.Observable createDfpRedirect(int width, int height, String dfpUnitId) {
        Ad ad = new Ad();
        ad.ad_type = "native";
        ad.sub_type = "dfp_redirect";
        ad.item = new FeedItem("dfp-redirect");
        ad.item.setDfp_unit_id(dfpUnitId);
        return createAdObservable$default(this, ad, width, height, true, false, null, kotlin.collections.CollectionsKt.emptyList(), null, false, -1, null, null, 12352);
    }

    /**
     * Banner-only load, in which a debug unit-ID override, when present, always replaces the ad's
     * unit ID. The two AtomicBooleans and the start time are shared between DfpAdListener and
     * TimeoutHandler so both see the same load state. The returned stream is the subject limited
     * to the configured timeout in seconds.
     */
    public static final io.reactivex.rxjava3.core.Observable<AdHolder> handleDfpMraidAd(AdHolder adHolder, Section section, List neighboringUrls, List bannerSizes, LinkedHashMap targeting) {
        Ad ad = adHolder.ad;
        Tracing.trace("NativeAdHelper:handleDfpMraidAd");
        FlipLogger logger = AdController.LOG;
        String loggerName = logger.name;
        if (logger.enabled) {
            Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", loggerName), "[ Loading DFP banner ad... ]");
        }
        String dfpUnitIdOverride = FeatureSettings.INSTANCE.adUnitIdOverride();
        if (dfpUnitIdOverride != null) {
            ad.item.setDfp_unit_id(dfpUnitIdOverride);
        }
        if (logger.enabled) {
            Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", loggerName),
                    "DFP request info: Unit ID: " + ad.item.getDfp_unit_id() + ", Banner ad sizes: "
                    + (bannerSizes != null ? kotlin.collections.CollectionsKt.joinToString(bannerSizes, ", ", "", "", -1, "...", new ParamFormatter((byte) 13)) : null));
        }
        ResultSubject subject = new ResultSubject();
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        long currentTimeMillis = System.currentTimeMillis();
        AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
        // When isNotEmpty rejects bannerSizes, no view is created and the subject fails at once with
        // IllegalStateException, which is also reported as a warning. The timeout below is still
        // attached.
        if (ViewUtils2.isNotEmpty(bannerSizes)) {
            AppSessionManager appSessionManager = AppSessionManager.instance;
            AdManagerAdView adManagerAdView = new AdManagerAdView(appSessionManager.appContext);
            String dfp_unit_id = ad.item.getDfp_unit_id();
            if (dfp_unit_id != null) {
                adManagerAdView.setAdUnitId(dfp_unit_id);
            }
            // Each DfpAdSize becomes an AdSize of the same width and height in list order, so
            // [300x250, 320x50] gives two sizes in that order.
            if (bannerSizes != null) {
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(bannerSizes, 10));
                Iterator it = bannerSizes.iterator();
                while (it.hasNext()) {
                    DfpAdSize dfpAdSize = (DfpAdSize) it.next();
                    arrayList.add(new AdSize(dfpAdSize.getWidth(), dfpAdSize.getHeight()));
                }
                AdSize[] sizes = (AdSize[]) arrayList.toArray(new AdSize[0]);
                adManagerAdView.setAdSizes(Arrays.copyOf(sizes, sizes.length));
            }
            adManagerAdView.setAdListener(new BannerAdListener(atomicBoolean, adManagerAdView, currentTimeMillis, atomicBoolean2, adHolder, subject, section));
            // The request carries the targeting map and neighboringUrls but never a
            // content URL.
            adManagerAdView.loadAd(buildRequest(targeting, neighboringUrls, null));
        } else {
            IllegalStateException illegalStateException = new IllegalStateException("device is not big enough to render any of our supported DFP banner ad size or this version is not supported");
            ErrorReporter2.warn(null, illegalStateException);
            // onError is delivered only while the downstream is still active.
            if (subject.downstream.isActive()) {
                subject.onError(illegalStateException);
            }
        }
        long dfpMraidAdsTimeoutSeconds = AdConfig.get().getDfpMraidAdsTimeoutSeconds();
        return subject.timeout(dfpMraidAdsTimeoutSeconds).onErrorResumeNext(new TimeoutCallback(atomicBoolean, dfpMraidAdsTimeoutSeconds, atomicBoolean2, currentTimeMillis, adHolder, null, 0L));
    }

    /**
     * The first Ad in ads whose sub_type is not dfp_redirect becomes the extra Ad argument, and
     * the first dfp_redirect Ad is the one loaded. Without a redirect, a placeholder with ad_type
     * no-ad is loaded; if every entry is a redirect, the extra Ad is null. For example, [redirect
     * R, native N, native M] loads R with N as the extra Ad. Mask 512 keeps every passed argument
     * and sets videoAdConfig, and the result is chained through AdListChain(ads) and moved to the IO
     * scheduler.
     */
    public static final io.reactivex.rxjava3.core.Observable createDfpRedirectSource(List ads, int width, int height, boolean canAutoplayVideo, boolean briefingMode, AdSizeConfig sizeConfig, List neighboringUrls, Section section, int position, ContentAdTargeting adRequestParams) {
        // First ad that is not a redirect.
        Object obj;
        Iterator it = ads.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (!java.util.Objects.equals(((Ad) obj).sub_type, "dfp_redirect")) {
                break;
            }
        }
        Ad nextAd = (Ad) obj;
        Object redirect = null;
        Iterator it2 = ads.iterator();
        while (it2.hasNext()) {
            Object next = it2.next();
            if (java.util.Objects.equals(((Ad) next).sub_type, "dfp_redirect")) {
                redirect = next;
                break;
            }
        }
        Ad redirectAd = (Ad) redirect;
        if (redirectAd == null) {
            Ad placeholder = new Ad();
            placeholder.ad_type = "no-ad";
            redirectAd = placeholder;
        }
        DfpAdHelper dfpAdHelper = instance;
        AdRequestHelper adRequestHelper = AdRequestHelper.instance;
        return createAdObservable$default(dfpAdHelper, redirectAd, width, height, canAutoplayVideo, briefingMode, sizeConfig, neighboringUrls, section, AdConfig.get().getEnableAmazonTAM(), position, nextAd, adRequestParams, 512).doOnError(new AdListChain(ads)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    /**
     * ads must not be empty, since its first element is read unconditionally. Every Ad gets its
     * own observable built with mask 4608 (4096+512), so the extra Ad is null, videoAdConfig is true and the
     * given size config and params are kept. The getEnableAmazonTAM flag is read once and used
     * for all of them.
     */
    public static final io.reactivex.rxjava3.core.Observable createSequentialAdSource(List ads, int width, int height, boolean canAutoplayVideo, boolean briefingMode, AdSizeConfig sizeConfig, List neighboringUrls, Section section, int position, ContentAdTargeting adRequestParams) {
        AdRequestHelper adRequestHelper = AdRequestHelper.instance;
        boolean enableAmazonTAM = AdConfig.get().getEnableAmazonTAM();
        DfpAdHelper dfpAdHelper = instance;
        io.reactivex.rxjava3.core.Observable observable = createAdObservable$default(dfpAdHelper, (Ad) ads.get(0), width, height, canAutoplayVideo, briefingMode, sizeConfig, neighboringUrls, section, enableAmazonTAM, position, null, adRequestParams, 4608);
        int size = ads.size();
        // Each further ad is chained after the previous one.
        for (int index = 1; index < size; index++) {
            io.reactivex.rxjava3.core.Observable next = createAdObservable$default(dfpAdHelper, (Ad) ads.get(index), width, height, canAutoplayVideo, briefingMode, sizeConfig, neighboringUrls, section, enableAmazonTAM, position, null, adRequestParams, 4608);
            // Each step nests the chain so far with a supplier of the next ad's observable, so
            // three ads give ((a0, a1), a2). The whole chain is then paired with
            // AdListChain(list).
            observable = observable.onErrorResumeNext(error -> next);
        }
        return observable.doOnError(new AdListChain(ads)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
    }

    /**
     * Unified load. Unless isVersionAtMost accepts the native minimum version from config, the
     * banner-only handleDfpMraidAd path is taken instead. Otherwise one AdLoader is set up for
     * native ads, for custom formats each gated by its own config version, and for banner sizes
     * when arrayList is non-null. The shared AtomicBooleans and start time link the format
     * callbacks, the ad listener and the timeout callback.
     */
    public static final io.reactivex.rxjava3.core.Observable<AdHolder> loadDfpNativeAd(AdHolder adHolder, Section section, int width, int height, List neighboringUrls, ArrayList arrayList, LinkedHashMap targeting, boolean isFluid, Ad backupAd, boolean applyUnitIdOverride) {
        Ad holderAd = adHolder.ad;
        String dFPMinAppVersionNative = AdConfig.get().getDFPMinAppVersionNative();
        AdRequestHelper adRequestHelper = AdRequestHelper.instance;
        if (!AdRequestHelper.isVersionAtMost(dFPMinAppVersionNative, false)) {
            return handleDfpMraidAd(adHolder, section, neighboringUrls, arrayList, targeting);
        }
        FlipLogger logger = AdController.LOG;
        String loggerName = logger.name;
        if (logger.enabled) {
            Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", loggerName),
                    "[ Loading DFP ad using native + banner unified request ... ]");
        }
        ResultSubject subject = new ResultSubject();
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        // Unlike the banner-only path, the debug unit-ID override is applied here only when applyUnitIdOverride is
        // true.
        if (applyUnitIdOverride) {
            String dfpUnitIdOverride = FeatureSettings.INSTANCE.adUnitIdOverride();
            if (dfpUnitIdOverride != null) {
                holderAd.item.setDfp_unit_id(dfpUnitIdOverride);
            }
        }
        if (logger.enabled) {
            String tag = logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", loggerName);
            String sizes = arrayList != null ? kotlin.collections.CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", new ParamFormatter((byte) 12)) : null;
            Log.d(tag, "DFP request info: Unit ID: " + holderAd.item.getDfp_unit_id() + ", Banner ad sizes: " + sizes);
        }
        AppSessionManager appSessionManager = AppSessionManager.instance;
        Context context = appSessionManager.appContext;
        // Read after the override, so the loader targets the overridden unit.
        String dfpUnitId = holderAd.item.getDfp_unit_id();
        AdLoader.Builder builder = new AdLoader.Builder(context, dfpUnitId);
        NativeAdOptions build = new NativeAdOptions.Builder()
                .setVideoOptions(new VideoOptions.Builder().setCustomControlsRequested(true).build()).build();
        builder.withNativeAdOptions(build);
        builder.forNativeAd(new TaggedCallback(atomicBoolean, adHolder, backupAd, subject));
        String minVersion = AdConfig.get().getDFPMinAppVersionNativeCustomTemplate();
        if (AdRequestHelper.isVersionAtMost(minVersion, false)) {
            // Each custom format ID below is registered only when isVersionAtMost accepts its own
            // minimum version from config, so any subset of them may be active.
            builder.forCustomFormatAd("11778778", new DfpCustomFormatListener(adHolder, subject, (byte) 0), new DeviceCompatHelper((byte) 6));
        }
        minVersion = AdConfig.get().getDFPMinAppVersionLegacyVideoCustomTemplate();
        if (AdRequestHelper.isVersionAtMost(minVersion, false)) {
            builder.forCustomFormatAd("12231345", new DfpCustomFormatListener(adHolder, subject, (byte) 2), new DeviceCompatHelper((byte) 8));
        }
        minVersion = AdConfig.get().getDFPMinAppVersionPromotedStoryboardCustomTemplate();
        if (AdRequestHelper.isVersionAtMost(minVersion, false)) {
            builder.forCustomFormatAd("11917292", new PromotedTemplateCallback(subject, adHolder, width, height, (byte) 0), new DeviceCompatHelper((byte) 9));
        }
        minVersion = AdConfig.get().getDFPMinAppVersionPromotedCollectionCustomTemplate();
        // The promoted collection and promoted content formats also require isFluid.
        if (isFluid && AdRequestHelper.isVersionAtMost(minVersion, false)) {
            builder.forCustomFormatAd("11863184", new PromotedTemplateCallback(subject, adHolder, width, height, (byte) 2), new DeviceCompatHelper((byte) 11));
        }
        if (isFluid && AdRequestHelper.isVersionAtMost(AdConfig.get().getDFPMinAppVersionPromotedContentCustomTemplate(), false)) {
            builder.forCustomFormatAd("12094409", new PromotedTemplateCallback(subject, adHolder, width, height, (byte) 1), new DeviceCompatHelper((byte) 10));
        }
        minVersion = AdConfig.get().getDFPMinAppVersionFSACustomTemplate();
        if (arrayList != null) {
            // The full-screen template is only requested when a 1x1 size is among the banner sizes.
            Object found = null;
            for (Object obj : arrayList) {
                DfpAdSize dfpAdSize = (DfpAdSize) obj;
                if (dfpAdSize.getWidth() == 1 && dfpAdSize.getHeight() == 1) {
                    found = obj;
                    break;
                }
            }
            if (found != null) {
                AdRequestHelper adRequestHelper2 = AdRequestHelper.instance;
                if (AdRequestHelper.isVersionAtMost(minVersion, false)) {
                    builder.forCustomFormatAd("11865507", new DfpCustomFormatListener(adHolder, subject, (byte) 1), new DeviceCompatHelper((byte) 7));
                }
            }
        }
        // With a non-null backupAd, one more format is registered, with no version check, whose handler
        // gets that ad, the shared flag and the subject.
        if (backupAd != null) {
            builder.forCustomFormatAd("11863818", new ActionHandler(atomicBoolean, backupAd, subject, (byte) 20), new DeviceCompatHelper((byte) 5));
        }
        // Banner sizes go on the same loader, so one request can be answered by a native,
        // custom-format or banner result. Each DfpAdSize maps to an AdSize of equal dimensions.
        if (arrayList != null) {
            ActionHandler actionHandler = new ActionHandler(adHolder, subject, section, (byte) 19);
            ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            for (DfpAdSize dfpAdSize : (ArrayList<DfpAdSize>) arrayList) {
                arrayList2.add(new AdSize(dfpAdSize.getWidth(), dfpAdSize.getHeight()));
            }
            AdSize[] sizes = (AdSize[]) arrayList2.toArray(new AdSize[0]);
            builder.forAdManagerAdView(actionHandler, Arrays.copyOf(sizes, sizes.length));
            AdManagerAdViewOptions build2 = new AdManagerAdViewOptions.Builder().build();
            builder.withAdManagerAdViewOptions(build2);
        }
        long currentTimeMillis = System.currentTimeMillis();
        // loadingTime is 0 when no extra ad is given.
        long loadingTime = backupAd != null ? backupAd.getLoadingTime() : 0L;
        AtomicBoolean atomicBoolean2 = new AtomicBoolean(false);
        builder.withAdListener(new DfpAdListener(atomicBoolean, currentTimeMillis, atomicBoolean2, adHolder, backupAd, loadingTime, subject)).build();
        // The request is built with the targeting map and neighboringUrls and no content
        // URL, as in the banner path.
        builder.build().loadAd(buildRequest(targeting, neighboringUrls, null));
        long dfpMraidAdsTimeoutSeconds = AdConfig.get().getDfpMraidAdsTimeoutSeconds();
        // The timeout uses the same config value as the banner path. TimeoutCallback shares both
        // flags and the start time with UnifiedAdListener and is wrapped in RetryHandler before
        // the result is returned.
        io.reactivex.rxjava3.core.Observable timeoutSingle = subject.timeout(dfpMraidAdsTimeoutSeconds);
        TimeoutCallback timeoutCallback = new TimeoutCallback(atomicBoolean, dfpMraidAdsTimeoutSeconds, atomicBoolean2, currentTimeMillis, adHolder, backupAd, loadingTime);
        return timeoutSingle.onErrorResumeNext(timeoutCallback);
    }

    /**
     * map must not be null, and gpp_sid is set whenever ConsentManager supplies one. topics joins,
     * comma-separated and without duplicates in first-seen order, the non-null adjacent_topics
     * entries and a non-empty String truetopic. For example, adjacent_topics [tech, news] with
     * truetopic news gives tech,news.
     */
    public static void applyAmazonTargeting(DTBAdRequest dTBAdRequest, Map map) {
        String gppSid = ConsentManager.getStringValue("IABGPP_GppSID");
        if (gppSid != null) {
            dTBAdRequest.putCustomTarget("gpp_sid", gppSid);
        }
        Set linkedHashSet = new LinkedHashSet();
        Object obj = map.get("adjacent_topics");
        if (!(obj instanceof Collection)) {
            obj = null;
        }
        Collection<Object> collection = (Collection) obj;
        if (collection != null) {
            for (Object topic : collection) {
                String topicText = topic != null ? topic.toString() : null;
                if (topicText != null) {
                    linkedHashSet.add(topicText);
                }
            }
        }
        Object trueTopicValue = map.get("truetopic");
        if (!(trueTopicValue instanceof String)) {
            trueTopicValue = null;
        }
        String trueTopic = (String) trueTopicValue;
        if (trueTopic != null) {
            if (trueTopic.length() <= 0) {
                trueTopic = null;
            }
            if (trueTopic != null) {
                linkedHashSet.add(trueTopic);
            }
        }
        if (!linkedHashSet.isEmpty()) {
            dTBAdRequest.putCustomTarget("topics", kotlin.collections.CollectionsKt.joinToString(linkedHashSet, ",", "", "", -1, "...", null));
        }
        // sectype is copied only when it is a non-empty String.
        Object sectypeValue = map.get("sectype");
        String sectype = sectypeValue instanceof String ? (String) sectypeValue : null;
        if (sectype != null) {
            if (sectype.length() <= 0) {
                sectype = null;
            }
            if (sectype != null) {
                dTBAdRequest.putCustomTarget("sectype", sectype);
            }
        }
        // auds entries are turned into strings with nulls skipped, and are sent only once the
        // consent flow is complete. A missing or non-collection value counts as empty.
        String str4 = "auds";
        Object audsValue = map.get(str4);
        if (!(audsValue instanceof Collection)) {
            audsValue = null;
        }
        Collection audiences = (Collection) audsValue;
        if (audiences != null) {
            ArrayList arrayList = new ArrayList();
            for (Object audienceValue : audiences) {
                String audience = audienceValue != null ? audienceValue.toString() : null;
                if (audience != null) {
                    arrayList.add(audience);
                }
            }
            audiences = arrayList;
        }
        if (audiences == null) {
            audiences = kotlin.collections.CollectionsKt.emptyList();
        }
        if (!audiences.isEmpty() && ConsentManager.consentFlowCompleted) {
            dTBAdRequest.putCustomTarget(str4, kotlin.collections.CollectionsKt.joinToString(audiences, ",", "", "", -1, "...", null));
        }
    }

    /**
     * A null ad.item leaves everything unchanged. A group item and each of its direct children all
     * get the holder.
     */
    public static void attachAdItem(AdHolder adHolder) {
        Ad ad = adHolder.ad;
        FeedItem feedItem = ad.item;
        if (feedItem != null) {
            feedItem.setAdHolder(adHolder);
            if (feedItem.isGroup()) {
                Iterable<FeedItem> items = feedItem.getItems();
                if (items != null) {
                    for (FeedItem child : items) {
                        child.setAdHolder(adHolder);
                    }
                }
            } else if (!feedItem.isVideoAd() && !feedItem.isMraidAd() && !feedItem.isMraidAdx()) {
                // Plain ads are wrapped in a native-ad item that refers to the original.
                feedItem.setHideCaretIcon(true);
                // Because ad.item is replaced below, callers reading ad.item afterwards get the
                // wrapper, which copies the id and custom template ad and holds the holder. Video
                // and MRAID items stay as they are.
                FeedItem wrapper = new FeedItem();
                wrapper.setType("native-ad");
                wrapper.setRefersTo(feedItem);
                wrapper.setId(feedItem.getId());
                wrapper.setAdHolder(adHolder);
                wrapper.setDfpNativeCustomTemplateAd(feedItem.getDfpNativeCustomTemplateAd());
                ad.item = wrapper;
            }
        }
    }

    /** The simple class name of a mediation adapter, e.g. "FacebookAdapter" for its full class name. */
    public static String shortAdapterName(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }

    /**
     * Maps the placeholder "_" and blank strings to null and returns anything else unchanged. str
     * must not be null, since equals is called on it.
     */
    public static String nullIfBlank(String str) {
        if (!str.equals("_") && !kotlin.text.StringsKt.isBlank(str)) {
            return str;
        }
        return null;
    }
}
