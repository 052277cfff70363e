/*
 * Holds one ad as parsed from a server response, plus transient fields set at runtime such as
 * page, position, load timings and tracking ids. The methods classify the ad by ad_type and
 * sub_type (no-ad, native, full-page, VAST, third-party) and check whether it may be shown. They
 * also pick the image asset that best fits a display area and map hotspots onto screen
 * coordinates. Nested models describe buttons, bid data, assets, hotspots and video.
 */
package flipboard.model;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.AdController;
import unnamed.AdHolder;
import unnamed.BaseModel;
import unnamed.PreferencesOpener;
import unnamed.AutoplayPolicy;
import com.google.gson.annotations.SerializedName;

public class Ad extends BaseModel {
    public static final String AD_TYPE_INDUSTRY_STANDARD = "standard";
    public static final String IMPRESSION_REASON_BACKGROUND = "background";
    public static final String IMPRESSION_REASON_BLOCKED_SPONSOR_DROPPED = "blocked_sponsor_dropped";
    public static final String IMPRESSION_REASON_BLOCKED_SPONSOR_FLINT_AD = "blocked_sponsor_flint_ad";
    public static final String IMPRESSION_REASON_BRAND_SAFETY_DROPPED = "brand_safety_dropped";
    public static final String IMPRESSION_REASON_BRAND_SAFETY_FLINT_AD = "brand_safety_flint_ad";
    public static final String IMPRESSION_REASON_FEED_CHANGE = "feed_change";
    public static final String IMPRESSION_REASON_SESSION_END = "session_end";
    public static final String SUB_TYPE_DFP_REDIRECT = "dfp_redirect";
    public static final String SUB_TYPE_FACEBOOK = "facebook";
    public static final String SUB_TYPE_MAGAZINE = "magazine";
    public static final String SUB_TYPE_NATIVE_ADX = "native_adx";
    public static final String TYPE_FULL_PAGE = "full-page";
    public static final String TYPE_NATIVE_AD = "native";
    public static final String TYPE_NO_AD = "no-ad";
    public static final String TYPE_VAST = "video";
    public int ad_id;
    public String ad_type;
    /**
     * Transient fields are left out of Java serialization and out of serializer output, so they
     * live only on this instance.
     */
    private transient String advertiser;
    public List<Asset> assets;
    public String brandsafety;
    public ButtonInfo button_info;
    public List<String> click_tracking_urls;
    public String click_value;
    public List<CompanionAds> companion_ads;
    public transient AdHolder dfp_companion_ad;
    public String flcpm;
    public String flint_ad_id;
    public String flint_bidder;
    public String impressionReason;
    public List<String> impression_tracking_urls;
    public String impression_value;
    public FeedItem item;
    private transient String mediationAdapterClassName;
    public AdMetricValues metric_values;
    public int min_items_before_shown;
    /**
     * -1 is the default when the response sets no value.
     */
    public int min_pages_before_shown = -1;
    public String no_ad_impression_value;

    @SerializedName("order_id")
    public String orderId;
    public Boolean opensdk_preembedded = Boolean.FALSE;
    private transient int page;
    private transient int position;
    public Rtb rtb;
    public transient String sectionId;
    public String sub_type;
    private transient long time;
    public VideoInfo video_info;
    public List<VendorVerification> vendor_verification_scripts = new ArrayList<>();
    public boolean deeplink_clicks = false;
    public boolean impressionLogged = false;
    public boolean gamOmStarted = false;
    private transient long loadingTime = 0;
    private transient long flintLoadingTime = 0;
    private transient long tamLoadingTime = 0;
    private transient long gamLoadingTime = 0;
    /**
     * A fresh random id is made for every instance, including each deserialized copy.
     */
    public transient UUID queryId = UUID.randomUUID();
    public transient Integer adDrift = null;

    public transient Integer placementIndex = null;
    public transient String franchiseType = null;
    public transient String lineItemId = null;
    public transient String creativeId = null;
    public transient String gamResponseId = null;
    public transient String franchiseId = null;

    public String getAdvertiser() {
        return this.advertiser;
    }

    public static class ButtonInfo extends BaseModel {
        public List<Button> buttons;
        public boolean disable_gradient;
    }

    public static class Rtb extends BaseModel {
        public List<String> adomain;
        public String bidid;
        public String cid;
        public String crid;
        public String dealid;
        public String seat;
    }

    public static class Button extends BaseModel {
        public String click_url;
        public String click_value;
        public String color = "#000000";
        public String icon_url;
        public String text;
        public boolean video_supported;

        /**
         * Color.parseColor throws IllegalArgumentException on a malformed color string. The
         * default is opaque black.
         */
        public int getColor() {
            return Color.parseColor(this.color);
        }
    }

    /**
     * targetWidth and targetHeight are the target width and height. Non-positive sizes or no assets skip the search,
     * so the method logs and returns null. An asset qualifies as safe when it allows letterboxing
     * and scales lower than the best safe one so far, or whenever isSafeCrop accepts it. A
     * qualifying asset always replaces the choice, and its scale becomes the new bar even if it is
     * higher. Separately, the asset with the lowest scale overall is tracked. A safe asset wins.
     * Without one, the lowest-scale asset is returned only when allowUnsafe is true, with a warning.
     */
    public Asset getBestAssetToDisplay(int targetWidth, int targetHeight, boolean allowUnsafe) {
        boolean isSafe;
        boolean isSmallest;
        float safeScale = Float.MAX_VALUE;
        float smallestScale = Float.MAX_VALUE;
        Asset safeAsset = null;
        Asset smallestAsset = null;
        if (this.assets != null && targetWidth > 0 && targetHeight > 0) {
            for (Asset candidate : this.assets) {
                if (candidate.hasImage()) {
                    float scaleFactor = candidate.getScaleFactor(targetWidth, targetHeight);
                    if ((scaleFactor < safeScale && candidate.allowLetterbox) || PreferencesOpener.isSafeCrop(candidate.width, candidate.height, targetWidth, targetHeight, scaleFactor, candidate.safe_zone)) {
                        isSafe = true;
                        safeScale = scaleFactor;
                    } else {
                        isSafe = false;
                    }
                    if (scaleFactor < smallestScale) {
                        isSmallest = true;
                        smallestScale = scaleFactor;
                    } else {
                        isSmallest = false;
                    }
                    if (isSafe) {
                        safeAsset = candidate;
                    }
                    if (isSmallest) {
                        smallestAsset = candidate;
                    }
                }
            }
        }
        if (safeAsset != null) {
            return safeAsset;
        }
        if (smallestAsset == null || !allowUnsafe) {
            // Only full-page ads log a missing asset.
            if (TYPE_FULL_PAGE.equals(this.ad_type)) {
                AdController.LOG.warn("couldn't find asset to display: %s %s %s", Integer.valueOf(targetWidth), Integer.valueOf(targetHeight), this);
            }
            return null;
        }
        AdController.LOG.warn("using un-safely-cropped asset, because we couldn't find a safe one to display: %s %s %s", Integer.valueOf(targetWidth), Integer.valueOf(targetHeight), this);
        return smallestAsset;
    }

    public ButtonInfo getButtonInfo() {
        return this.button_info;
    }

    public long getFlintLoadingTime() {
        return this.flintLoadingTime;
    }

    public long getGamLoadingTime() {
        return this.gamLoadingTime;
    }

    public String getImpressionValue() {
        // An empty no-ad value falls back to impression_value, which may itself be null.
        if (isNoAd() && !TextUtils.isEmpty(this.no_ad_impression_value)) {
            return this.no_ad_impression_value;
        }
        return this.impression_value;
    }

    public long getLoadingTime() {
        return this.loadingTime;
    }

    public String getMediationAdapterClassName() {
        return this.mediationAdapterClassName;
    }

    /**
     * Values set directly on the ad win over those of its feed item. With neither, the result is
     * null.
     */
    public AdMetricValues getMetricValues() {
        AdMetricValues adMetricValues = this.metric_values;
        if (adMetricValues != null) {
            return adMetricValues;
        }
        FeedItem feedItem = this.item;
        if (feedItem != null) {
            return feedItem.getAdMetricValues();
        }
        return null;
    }

    public int getPage() {
        return this.page;
    }

    public int getPosition() {
        return this.position;
    }

    public long getTamLoadingTime() {
        return this.tamLoadingTime;
    }

    public long getTime() {
        return this.time;
    }

    /**
     * The video counts as persistent when its aspect ratio is unknown (0) or at least 1. For
     * example, 16:9 at about 1.78 passes, and 9:16 at 0.5625 does not.
     */
    public boolean isDfpPersistentVideo() {
        FeedItem feedItem = this.item;
        float f = 0.0f;
        if (feedItem == null) {
            return false;
        }
        if (feedItem.getDfpMediaContent() != null) {
            f = this.item.getDfpMediaContent().getAspectRatio();
        }
        return isDfpVideoAd() && (f == 0.0f || f >= 1.0f);
    }

    public boolean isDfpVideoAd() {
        FeedItem feedItem = this.item;
        return feedItem != null && feedItem.getDfpMediaContent() != null && this.item.getDfpMediaContent().hasVideoContent();
    }

    /**
     * nowMillis and time are in milliseconds, and 600000 ms is ten minutes. A time of 0 or less means the
     * ad was never stamped, so it never expires. With time 1000, a nowMillis of 601000 is expired and
     * 600999 is not.
     */
    public boolean isExpired(long nowMillis) {
        long stampedAt = this.time;
        return stampedAt > 0 && nowMillis - stampedAt >= 600000;
    }

    public boolean isFullPage() {
        String adType = this.ad_type;
        return adType != null && adType.equals(TYPE_FULL_PAGE);
    }

    public boolean isNative() {
        String adType = this.ad_type;
        // Native covers the "native" type, VAST video and the industry-standard type.
        return adType != null && (adType.equals(TYPE_NATIVE_AD) || isVast() || this.ad_type.equals(AD_TYPE_INDUSTRY_STANDARD));
    }

    public boolean isNoAd() {
        String adType = this.ad_type;
        // A missing ad_type is treated as no ad.
        return adType == null || adType.equals(TYPE_NO_AD);
    }

    public boolean isThirdPartyNetworkAd() {
        // The literal matches SUB_TYPE_DFP_REDIRECT, and ad_type must also be set.
        return this.ad_type != null && "dfp_redirect".equals(this.sub_type);
    }

    /**
     * An ad needs a type. An ad without an item is valid. With an item, it is rejected when the
     * item is VAST while VAST is not allowed, or when the item is MRAID but has no script.
     */
    public boolean isValid() {
        if (this.ad_type != null) {
            FeedItem feedItem = this.item;
            boolean isMraidWithoutScript = true;
            if (feedItem != null) {
                boolean isBlockedVast = feedItem.isVast() && !AutoplayPolicy.isAutoplayAllowed();
                if (!this.item.isMraidAd() || this.item.getScript() != null) {
                    isMraidWithoutScript = false;
                }
                if (!isBlockedVast && !isMraidWithoutScript) {
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean isVast() {
        String adType = this.ad_type;
        return adType != null && adType.equals(TYPE_VAST);
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    public void setFlintLoadingTime(long flintLoadingTime) {
        this.flintLoadingTime = flintLoadingTime;
    }

    public void setGamLoadingTime(long gamLoadingTime) {
        this.gamLoadingTime = gamLoadingTime;
    }

    public void setLoadingTime(long loadingTime) {
        this.loadingTime = loadingTime;
    }

    public void setMediationAdapterClassName(String mediationAdapterClassName) {
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTamLoadingTime(long tamLoadingTime) {
        this.tamLoadingTime = tamLoadingTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public static class Asset extends BaseModel {
        public boolean allowLetterbox;
        public String dfp_asset_id;
        public transient Drawable drawable;
        public int height;
        public List<HotSpot> hot_spots;
        public int safe_zone;
        public String url;
        public int width;

        /**
         * scale is the asset's display scale, and viewWidth and viewHeight the view size. The asset is centred in the
         * view and the hotspot offset from the asset centre is scaled. For example, a 200-wide
         * asset at scale 0.5 in a 100-wide view puts a hotspot at x 100 at left 50.
         */
        public RectF getHotspotScreenRectF(HotSpot hotSpot, float scale, int viewWidth, int viewHeight) {
            float left = viewWidth / 2.0f + (hotSpot.x - this.width / 2.0f) * scale;
            float top = viewHeight / 2.0f + (hotSpot.y - this.height / 2.0f) * scale;
            return new RectF(left, top, hotSpot.width * scale + left, scale * hotSpot.height + top);
        }

        public boolean hasImage() {
            return !TextUtils.isEmpty(this.url) || this.drawable != null;
        }

        /**
         * Returns the scale at which the asset covers the whole area. A wider asset is scaled by
         * height and a narrower one by width. For example, a 200x100 asset in a 100x100 area has
         * ratio 2 > 1, giving 100/100 = 1.0, and fills 200x100. A 100x200 asset gives 100/100 =
         * 1.0 by width.
         */
        public float getScaleFactor(int areaWidth, int areaHeight) {
            int assetWidth = this.width;
            int assetHeight = this.height;
            if ((((float) assetWidth) * 1.0f) / ((float) assetHeight) > (((float) areaWidth) * 1.0f) / ((float) areaHeight)) {
                return (((float) areaHeight) * 1.0f) / ((float) assetHeight);
            }
            return (((float) areaWidth) * 1.0f) / ((float) assetWidth);
        }
    }

    public static class HotSpot extends BaseModel {
        public List<String> click_tracking_urls;
        public String click_url;
        public String click_value;
        public int height;
        public String id;
        public boolean video_supported;
        public int width;
        public int x;
        public int y;
    }

    public static class VideoInfo extends BaseModel {
        public AdMetricValues metric_values;
        public String url;
        public boolean vertical;
    }
}
