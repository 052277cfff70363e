package unnamed;

import android.net.Uri;

import flipboard.model.Ad;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports ad events to the tracking URLs an ad carries. Metric URLs get the measured value as a
 * "value" query parameter; every request is a fire-and-forget GET on a background thread.
 */
public final class AdController {
    public static final FlipLogger LOG = FlipLogger.forName("ad");
    /** When set, ad interactions are also written to the log. */
    public static Boolean debugFlag = Boolean.FALSE;
    /** Ad clicks as they happen; an ad view counts those that arrive while it is on screen. */
    public static final AdSubject eventBus = new AdSubject();
    private static final ExecutorService requests = Executors.newSingleThreadExecutor();

    private AdController() {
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
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                LOG.debug("ad tracking failed %s", url);
            }
        });
    }
}
