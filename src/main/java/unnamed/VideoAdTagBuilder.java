/*
 * Builds the preroll video ad request URI by rewriting the query of the configured ad tag.
 * Existing cust_params pairs are read into an ordered map. Values from the feed item, section and
 * ad, then the common ad request parameters, are merged into that map and written back as one
 * cust_params value. The same builder then gets description_url, iu and consent parameters, and
 * the result is logged and returned as a Uri, or null when the tag cannot be parsed.
 */
package unnamed;

import android.net.Uri;
import android.util.Log;

import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class VideoAdTagBuilder {

    public static final FlipLogger LOG = FlipLogger.create("ima_video_helper");

    public static Uri buildPrerollVideoUri(Section section, FeedItem feedItem, Ad ad, ContentAdTargeting adContext) {
        String str;
        // getClass() serves as a null check, so a null section or feedItem throws
        // NullPointerException here; ad and adContext may be null.
        section.getClass();
        feedItem.getClass();
        FlipLogger flipLogger = LOG;
        boolean enabled = flipLogger.enabled;
        String loggerName = flipLogger.name;
        if (enabled) {
            // The shared INSTANCE logger logs under the bare tag, while any other logger appends
            // ": " and its name.
            if (flipLogger == FlipLogger.MAIN) {
                str = FlipLogger.LOG_TAG;
            } else {
                str = StringUtils2.concat(FlipLogger.LOG_TAG, ": ", loggerName);
            }
            StringUtils2.logConcat("Preroll video tag [before]: ", AdConfig.getInstance().getPrerollVideoAdTag(), str);
        }
        String prerollVideoAdTag = AdConfig.getInstance().getPrerollVideoAdTag();
        prerollVideoAdTag.getClass();
        okhttp3.HttpUrl httpUrl = null;
        // A malformed tag makes the builder throw IllegalArgumentException, which is swallowed;
        // httpUrl then stays null and the method returns null.
        try {
            okhttp3.HttpUrl.Builder httpUrlBuilder = new okhttp3.HttpUrl.Builder();
            httpUrlBuilder = okhttp3.HttpUrl.get(prerollVideoAdTag).newBuilder();
            httpUrl = httpUrlBuilder.build();
        } catch (IllegalArgumentException e) {
        }
        if (httpUrl == null) {
            return null;
        }
        okhttp3.HttpUrl.Builder newBuilder = httpUrl.newBuilder();
        // LinkedHashMap keeps first-insertion order, so a key already in the tag keeps its
        // position when a later put replaces its value.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        String queryParameter = httpUrl.queryParameter("cust_params");
        if (queryParameter != null) {
            // A piece is kept only if '=' comes after at least one character: "a=1" gives a→1,
            // while "flag" and "=x" are dropped. Kept values are not re-escaped.
            Iterator it = ((List) kotlin.text.StringsKt.split(queryParameter, new String[]{"&"}, false, 0)).iterator();
            while (it.hasNext()) {
                String param = (String) it.next();
                int indexOf = param.indexOf('=');
                if (indexOf > 0) {
                    linkedHashMap.put(param.substring(0, indexOf), param.substring(indexOf + 1));
                }
            }
        }
        String partnerID = feedItem.getPartnerID();
        if (partnerID != null) {
            linkedHashMap.put("publisher_id", escapeParamValue(partnerID));
        }
        long j = feedItem.getDuration();
        // Durations map to buckets: 0–60 xs, 61–180 s, 181–420 m, 421–720 l and 721–1199 xl.
        // Anything else, including negatives and 1200 or more, is lf. For example, 200 falls in
        // 181–420 and gives m.
        linkedHashMap.put("video_duration", (0 <= j && j < 61) ? "xs" : (61 <= j && j < 181) ? "s" : (181 <= j && j < 421) ? "m" : (421 <= j && j < 721) ? "l" : (721 <= j && j < 1200) ? "xl" : "lf");
        linkedHashMap.put("section_id", escapeParamValue(section.toc.getRemoteid()));
        linkedHashMap.put("topics", kotlin.collections.CollectionsKt.joinToString(feedItem.getRelatedTopicTags(), ",", "", "", -1, "...", new ParamEncoder((byte) 9)));
        if (ad != null && ad.isVast()) {
            // A non-null override from FeatureSettings wins over the ad's own flcpm; if both are
            // null, no FLCPM key is added.
            String flcpmOverride = FeatureSettings.INSTANCE.getFlcpmOverride();
            if (flcpmOverride == null) {
                flcpmOverride = ad.flcpm;
            }
            if (flcpmOverride != null) {
                linkedHashMap.put("FLCPM", escapeParamValue(flcpmOverride));
            }
            ItemFromServer itemFromServer = ad.item;
            if (itemFromServer != null) {
                String vastCDNKey = itemFromServer.getVastCDNKey();
                if (vastCDNKey != null) {
                    linkedHashMap.put("vastCDNKey", escapeParamValue(vastCDNKey));
                }
            }
        }
        boolean hasVideoIcon = section.hasVideoIcon();
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        // These common parameters are added after the content values, so a key with the same name
        // replaces the earlier value.
        Map adParams = AdRequestHelper.buildAdRequestParams(hasVideoIcon, appSessionManager.isLoggedOut(), 0, true, AdRequestHelper.getGamAdUnit(section), adContext, ad, null);
        for (Map.Entry entry : (Set<Map.Entry>) adParams.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            // A collection becomes one comma-joined string through ParamEncoder; any other value
            // goes through toString and escapeParamValue.
            if (value instanceof Collection) {
                linkedHashMap.put(key, kotlin.collections.CollectionsKt.joinToString((Iterable) value, ",", "", "", -1, "...", new ParamEncoder((byte) 10)));
            } else {
                linkedHashMap.put(key, escapeParamValue(value.toString()));
            }
        }
        // Each map entry is rendered through ParamEncoder and the results are joined with '&' into
        // a single cust_params value, which replaces the value parsed from the tag.
        newBuilder.setQueryParameter("cust_params", kotlin.collections.CollectionsKt.joinToString((Iterable) linkedHashMap.entrySet(), "&", "", "", -1, "...", new ParamEncoder((byte) 11)));
        // description_url is filled in only when the tag's value is exactly "[placeholder]"; any
        // other value is left as it is.
        if (GsonHelper.equalsNullable(httpUrl.queryParameter("description_url"), "[placeholder]")) {
            // The item's source URL is tried first, then the section's; null or unparsable
            // candidates are skipped.
            Iterator it2 = java.util.Arrays.asList(new String[]{feedItem.getSourceURL(), section.getMeta().getSourceURL()}).iterator();
            okhttp3.HttpUrl sourceUrl;
            // first source URL that parses wins
            while (true) {
                boolean hasNext = it2.hasNext();
                sourceUrl = null;
                if (!hasNext) {
                    break;
                }
                String url = (String) it2.next();
                if (url != null) {
                    try {
                        okhttp3.HttpUrl.Builder httpUrlBuilder2 = new okhttp3.HttpUrl.Builder();
                        httpUrlBuilder2 = okhttp3.HttpUrl.get(url).newBuilder();
                        sourceUrl = httpUrlBuilder2.build();
                    } catch (IllegalArgumentException e) {
                    }
                }
                if (sourceUrl != null) {
                    break;
                }
            }
            String descriptionUrl;
            if (sourceUrl != null) {
                okhttp3.HttpUrl.Builder newBuilder2 = sourceUrl.newBuilder();
                // Clearing the fragment means a trailing "#..." on the source URL never reaches
                // the ad request.
                newBuilder2.fragment(null);
                descriptionUrl = newBuilder2.build().toString();
            } else {
                descriptionUrl = "https://publisher.example";
            }
            // The old value is removed under its percent-encoded name before the append, so only
            // one description_url remains; the removal is skipped when the builder has no query at
            // all.
            if (newBuilder.build().query() != null) {
                newBuilder.removeAllQueryParameters("description_url");
            }
            newBuilder.addQueryParameter("description_url", descriptionUrl);
        }
        String iuOverride = FeatureSettings.INSTANCE.preRollAdUnitIdOverride();
        if (iuOverride != null) {
            if (newBuilder.build().query() != null) {
                newBuilder.removeAllQueryParameters("iu");
            }
            newBuilder.addQueryParameter("iu", iuOverride);
        }
        String usPrivacyString = ConsentManager.getUsPrivacyString();
        if (usPrivacyString != null) {
            newBuilder.setQueryParameter("us_privacy", usPrivacyString);
        }
        String readPref = ConsentManager.getStringValue("IABGPP_HDR_GppString");
        String readPref2 = ConsentManager.getStringValue("IABGPP_GppSID");
        // GPP values are added only as a pair: if either stored preference is missing, neither is
        // set.
        if (readPref != null && readPref2 != null) {
            newBuilder.setQueryParameter("gpp", readPref);
            newBuilder.setQueryParameter("gpp_sid", readPref2);
        }
        // npa=1 is added only when consent has not been cleared and no TCF string is stored.
        if (!ConsentManager.consentFlowCompleted && ConsentManager.getStringValue("IABTCF_TCString") == null) {
            newBuilder.setQueryParameter("npa", "1");
        }
        String tagUrl = newBuilder.toString();
        if (flipLogger.enabled) {
            if (flipLogger == FlipLogger.MAIN) {
                str = FlipLogger.LOG_TAG;
            } else {
                str = StringUtils2.concat(FlipLogger.LOG_TAG, ": ", loggerName);
            }
            Log.d(str, "Preroll video tag [after] : ".concat(tagUrl));
        }
        return Uri.parse(tagUrl);
    }

    /**
     * Escapes '&', '=' and ',' so that a value cannot split a cust_params piece: "a=b,c" becomes
     * "a%3Db%2Cc". '%' itself is left unchanged.
     */
    public static String escapeParamValue(String value) {
        return value.replace("&", "%26").replace("=", "%3D").replace(",", "%2C");
    }
}
