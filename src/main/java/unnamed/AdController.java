package unnamed;

import android.content.Context;
import android.net.Uri;

import flipboard.activities.FlipboardActivity;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.FlintObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Reports ad events to the tracking URLs an ad carries. Metric URLs get the measured value as a
 * "value" query parameter; every request is a fire-and-forget GET on a background thread.
 * An instance is one section's ad manager: the paged (flipping) one queues the next ad and picks
 * its page, the list one places requested ads into the adapter's rows and counts them for pacing.
 */
public final class AdController {
    public static final FlipLogger LOG = FlipLogger.forName("ad");
    /** When set, ad interactions are also written to the log. */
    public static Boolean debugFlag = Boolean.FALSE;
    /** The scheme and host that each referring ad's page was redirected to in the detail web view, by ad id. */
    public static final android.util.LruCache<Integer, String> lruCache = new android.util.LruCache<>(20);
    /** Ad clicks as they happen; an ad view counts those that arrive while it is on screen. */
    public static final EventBus eventBus = new EventBus();
    private static final ExecutorService requests = Executors.newSingleThreadExecutor();

    /** Touch exploration state, read once; ads stay off while it is on. */
    public static Boolean touchExplorationEnabled;
    /** Last ad the server sent for each section, whose spacing paces the next one. */
    private static final Map<String, Ad> lastAds = java.util.Collections.synchronizedMap(new HashMap<>());
    private static final int DEFAULT_PACING = 5;

    /** Places one ad into the list. */
    public interface AdPlacer {
        void place(AdHolder holder);
    }

    public String remoteId;
    public AdControllerOptions options;
    public ActionHandler3 adListener;
    public ActionHandler3 itemHandler;
    /** Set while the first ads wait for consent. */
    public Boolean enabled = Boolean.FALSE;
    public boolean adsEnabled;
    public boolean active;
    public boolean pageBlocked;
    public Runnable pendingTask;
    /** Ad fetched and waiting to be placed. */
    public AdHolder pendingAd;
    public AdHolder queuedAd;
    public Ad currentAd;
    public final HashMap<Ad, boolean[]> adViewFlags = new HashMap<>();
    public Ad previousAd;
    public FeedItem lastAdItem;
    public boolean requestInFlight;
    /** Set when the user dismisses the persistent video ad. */
    public boolean dismissed;
    public boolean checkedFlag;
    public int pagesShownSinceLastAd;
    public int lastPageIndexShown = -1;
    public int lastAdPage = -1;
    public int previousAdPage = -1;
    public int placedAdCount;
    public int pendingIndex;
    public AdPlacementState placementState;

    public FlipboardActivity activity;
    public AdSizeConfig adapterDelegate;
    /** Placed ads by adapter position. */
    public Function0<? extends TreeMap<Integer, AdHolder>> adsByPosition;
    public AdPlacer adPlacer;
    public Disposable adRequest;
    /** Ads placed since the list was last cleared, the index of the next ad for pacing. */
    public int pageIndex;

    private AdController() {
    }

    /** The paged section's ad manager: loaded ads go to itemHandler, adListener hears that one is ready. */
    public AdController(String remoteId, AdControllerOptions options, ActionHandler3 adListener, ActionHandler3 itemHandler) {
        this.remoteId = remoteId;
        this.options = options;
        this.adListener = adListener;
        this.itemHandler = itemHandler;
        this.active = true;
    }

    /** The list section's ad manager, reading placed ads from the adapter and placing through it. */
    public AdController(FlipboardActivity activity, AdSizeConfig adapterDelegate, Function0<? extends TreeMap<Integer, AdHolder>> adsByPosition,
                        Function1<? super AdHolder, kotlin.Unit> tryToPlaceAd) {
        this.activity = activity;
        this.adapterDelegate = adapterDelegate;
        this.adsByPosition = adsByPosition;
        this.adPlacer = tryToPlaceAd::invoke;
        this.active = true;
        if (touchExplorationEnabled == null) {
            touchExplorationEnabled = ((android.view.accessibility.AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE)).isTouchExplorationEnabled();
        }
        this.adsEnabled = AppPreferences.getPreferences().getBoolean("pref_key_enable_ads", true) && !touchExplorationEnabled;
    }

    public final TreeMap<Integer, AdHolder> placedAds() {
        return adsByPosition.invoke();
    }

    /** Position of the last placed ad, or -1. */
    public final int lastPlacedIndex() {
        TreeMap<Integer, AdHolder> ads = placedAds();
        return ads.isEmpty() ? -1 : ads.lastKey();
    }

    /** Rows are counted toward the next ad from the last placed one. */
    public final int getPageOffset() {
        return lastPlacedIndex();
    }

    /** No new ad is asked for before the reader reaches the last placed one. */
    public final int getNextAdPosition() {
        return lastPlacedIndex();
    }

    public final int getPlacedCount() {
        return pageIndex;
    }

    public final void setPlacedCount(int count) {
        pageIndex = count;
    }

    public final int getAdsShown() {
        return pageIndex;
    }

    /** Ads placed beyond what the reader reached get their impression logged as unplaced. */
    public final void flushImpressions(int position, String reason) {
        for (AdHolder holder : placedAds().tailMap(position, false).values()) {
            if (!holder.ad.impressionLogged) {
                holder.ad.impressionReason = reason;
                trackImpression(holder.ad, holder.ad.impression_tracking_urls, ImpressionType.UNPLACED, null, null);
            }
        }
    }

    /** Starts the pacing over, as for a new feed. */
    public final void clearAds() {
        pendingAd = null;
        pageIndex = 0;
    }

    /** The ads of a server reply, each with the asset that fits the item size. */
    public final Observable<AdHolder> toAdHolders(FlintObject response, int itemWidth, int itemHeight, List<String> neighborUrls, Section section,
                                                  ContentAdTargeting targeting, long startTime) {
        return Observable.fromIterable(response.ads).map(ad -> {
            ad.setLoadingTime(System.currentTimeMillis() - startTime);
            ad.setFlintLoadingTime(ad.getLoadingTime());
            lastAds.put(section.toc.getRemoteid(), ad);
            return new AdHolder(ad, ad.getBestAssetToDisplay(itemWidth, itemHeight, false));
        });
    }

    /** Runs an ad request: each ad that arrives waits as pendingAd and is handed to the placer. */
    public final void handleAdRequest(Observable<?> request, Section section, int itemHeight, boolean isLandscape, FloatingViewCoordinator coordinator) {
        adRequest = request.observeOn(AndroidSchedulers.mainThread()).doFinally(() -> adRequest = null).subscribe(value -> {
            AdHolder holder = (AdHolder) value;
            pendingAd = holder;
            adPlacer.place(holder);
        }, error -> LOG.debug("[%s] ad request failed: %s", section.getTitleForDisplay(), error));
    }

    /** Drops the placement state of the paged feed. */
    public final synchronized void clear(String reason) {
        if (pendingAd != null && !pendingAd.ad.impressionLogged) {
            pendingAd.ad.impressionReason = reason;
            trackImpression(pendingAd.ad, pendingAd.ad.impression_tracking_urls, ImpressionType.UNPLACED, null, null);
        }
        pendingAd = null;
        if (placementState != null) {
            placementState.placements.clear();
        }
    }

    /** Where the paged feed stands for its next ad request (the request needs the Flint ad client, not in the tree yet). */
    public final synchronized void fetchAds(boolean first, int pageIndex, String impressionValue, int pagesSinceLastAd, String impressionEvent, List pages) {
        if (!adsEnabled || requestInFlight || queuedAd != null) {
            return;
        }
        pagesShownSinceLastAd = pagesSinceLastAd;
        LOG.debug("[%s] ad request at page %s (first=%s)", remoteId, pageIndex, first);
        if (AppPreferences.getPreferences().getBoolean("pref_key_enable_ad_fetch_toast", false)) {
            AppSessionManager.instance.runOnMainRunnable(new AdFetchTask(this, AppSessionManager.instance.context,
                    AdConfig.current().getAdPrep(), getAdPacing(placedAdCount, remoteId, false)));
        }
    }

    public final synchronized boolean isNextAdReady() {
        return adsEnabled && queuedAd != null;
    }

    /** The queued ad with its page: after the current one and min_pages_before_shown after the last ad. */
    public final synchronized AdHolder nextAd(int currentPage, List pages) {
        AdHolder holder = queuedAd;
        if (holder == null) {
            return null;
        }
        queuedAd = null;
        Ad ad = holder.ad;
        ad.setPage(Math.max(currentPage + 1, lastAdPage + Math.max(ad.min_pages_before_shown, 0) + 1));
        previousAd = currentAd;
        previousAdPage = lastAdPage;
        currentAd = ad;
        lastAdItem = ad.item;
        lastAdPage = ad.getPage();
        pagesShownSinceLastAd = 0;
        placedAdCount++;
        return holder;
    }

    /** An ad that can't go where it was meant to is logged as dropped and another is asked for. */
    public final synchronized void replaceWithBackupAd(AdHolder holder) {
        holder.ad.impressionReason = Ad.IMPRESSION_REASON_BRAND_SAFETY_DROPPED;
        trackImpression(holder.ad, holder.ad.impression_tracking_urls, ImpressionType.UNPLACED, null, null);
        if (holder.ad == currentAd) {
            currentAd = previousAd;
            lastAdPage = previousAdPage;
        }
        fetchAds(false, lastPageIndexShown, null, pagesShownSinceLastAd, null, null);
    }

    /** Items between two ads of a section: the spacing the server gave its last ad there. */
    public static int getAdPacing(int adIndex, String remoteId, boolean isList) {
        Ad ad = lastAds.get(remoteId);
        int pacing = ad == null ? -1 : isList ? ad.min_items_before_shown : ad.min_pages_before_shown;
        return pacing > 0 ? pacing : DEFAULT_PACING;
    }

    public static int getPacingForPage(int adIndex, String remoteId, boolean isList) {
        return getAdPacing(adIndex, remoteId, isList);
    }

    /** Whether video ads may play by themselves here (sent with ad requests). */
    public static boolean isAutoplayAllowed() {
        return AutoplayPolicy.isAutoplayAllowed();
    }

    public static void trackImpression(String impressionValue, ImpressionType type, List<String> impressionTrackingUrls, Ad ad, Object view) {
        logImpression(impressionValue, type, impressionTrackingUrls, ad, view);
    }

    /** Logs an ad's impression once, with its own impression value. */
    public static void trackImpression(Ad ad, List<String> impressionTrackingUrls, ImpressionType type, Object view, Object extra) {
        ad.impressionLogged = true;
        logImpression(ad.getImpressionValue(), type, impressionTrackingUrls, ad, view);
    }

    /** Reports a duration or count metric, such as watch time or loops. */
    public static void logTimedMetric(String metricUrl, long value, Ad ad, Object extra, boolean fromBriefing) {
        fire(withValue(metricUrl, value));
    }

    /** Reports a counted metric, such as time in view; clicks, when given, go along too. */
    public static void logCountMetric(String metricUrl, long value, Ad ad, Integer clicks, boolean fromBriefing) {
        String url = withValue(metricUrl, value);
        if (url != null && clicks != null) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("clicks", String.valueOf(clicks)).build().toString();
        }
        fire(url);
    }

    /** Reports a counted metric of a view that shows several items, with how many were shown and, when known, how often it was viewed. */
    public static void logCountMetric(String metricUrl, long value, int itemCount, Integer views, boolean fromBriefing) {
        String url = withValue(metricUrl, value);
        if (url != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon().appendQueryParameter("items", String.valueOf(itemCount));
            if (views != null) {
                builder.appendQueryParameter("views", String.valueOf(views));
            }
            url = builder.build().toString();
        }
        fire(url);
    }

    /** Reports a one-off metric such as a share, tap or collapse, by its URL alone. */
    public static void logAdMetricFor(String metricUrl, Ad ad, boolean userAction, Boolean persistentVideo, boolean fromBriefing) {
        fire(metricUrl);
    }

    public static void reportTrackingUrls(List<String> urls) {
        fireAll(urls);
    }

    public static void logClick(List<String> clickTrackingUrls, Ad ad) {
        eventBus.post(ad != null ? ad : "click");
        fireAll(clickTrackingUrls);
    }

    /** Opens an ad's click-out URL: as an "advertisement" link in the app when it handles it, else in a viewer app. */
    public static void handleClick(Section section, android.app.Activity activity, Ad ad, String url) {
        Uri uri = Uri.parse(url);
        if (!flipboard.service.FlipboardUrlHandler.handleUrl(activity, uri, "advertisement", null, null, true, false)) {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW).setData(uri));
        }
    }

    public static void logImpression(String impressionValue, ImpressionType type, List<String> impressionTrackingUrls, Ad ad, Object view) {
        fireAll(impressionTrackingUrls);
    }

    private static String withValue(String metricUrl, long value) {
        if (metricUrl == null) {
            return null;
        }
        return Uri.parse(metricUrl).buildUpon().appendQueryParameter("value", String.valueOf(value)).build().toString();
    }

    private static void fireAll(List<String> urls) {
        if (urls != null) {
            for (String url : urls) {
                fire(url);
            }
        }
    }

    private static void fire(String url) {
        if (url == null) {
            return;
        }
        if (Boolean.TRUE.equals(debugFlag)) {
            LOG.debug("ad tracking %s", url);
        }
        requests.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    connection.getResponseCode();
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                LOG.debug("ad tracking failed %s", url);
            }
        });
    }
}
