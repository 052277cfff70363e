/*
 * Stand-in for Google Mobile Ads' AdLoader (the ads SDK is not served): it keeps what the builder
 * was given; with no ad server, loadAd tells the ad listener that no ad was filled.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;

public final class AdLoader {
    public static final int ERROR_CODE_NO_FILL = 3;

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request is ignored and the ad listener, if set, hears of a no fill before loadAd
     * returns; Google Mobile Ads loads over the network and calls back later.
     */
    public void loadAd(AdManagerAdRequest request) {
        if (builder.adListener != null) {
            builder.adListener.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill"));
        }
    }

    public static final class Builder {
        final Context context;
        final String adUnitId;
        OnAdManagerAdViewLoadedListener bannerListener;
        AdSize[] sizes;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAdManagerAdView(OnAdManagerAdViewLoadedListener listener, AdSize... adSizes) {
            this.bannerListener = listener;
            this.sizes = adSizes;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        com.google.android.gms.ads.nativead.NativeAdOptions nativeAdOptions;
        com.google.android.gms.ads.formats.AdManagerAdViewOptions bannerOptions;

        public Builder withNativeAdOptions(com.google.android.gms.ads.nativead.NativeAdOptions options) {
            this.nativeAdOptions = options;
            return this;
        }

        public Builder withAdManagerAdViewOptions(com.google.android.gms.ads.formats.AdManagerAdViewOptions options) {
            this.bannerOptions = options;
            return this;
        }

        com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener nativeListener;
        final java.util.Map<String, com.google.android.gms.ads.nativead.NativeCustomFormatAd.OnCustomFormatAdLoadedListener> customFormats = new java.util.LinkedHashMap<>();

        public Builder forNativeAd(com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        /**
         * The click listener is dropped; Google Mobile Ads hands custom clicks of this format to
         * it.
         */
        public Builder forCustomFormatAd(String formatId, com.google.android.gms.ads.nativead.NativeCustomFormatAd.OnCustomFormatAdLoadedListener listener,
                com.google.android.gms.ads.nativead.NativeCustomFormatAd.OnCustomClickListener clickListener) {
            customFormats.put(formatId, listener);
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
