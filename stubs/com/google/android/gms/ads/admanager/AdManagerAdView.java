/*
 * Stand-in for Google Mobile Ads' AdManagerAdView (the ads SDK is not served): an empty banner
 * container that keeps its size and lifecycle state; it loads and shows no ad.
 */
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;

public class AdManagerAdView extends FrameLayout {
    private AdSize adSize;
    private boolean paused;

    public AdManagerAdView(Context context) {
        super(context);
    }

    private com.google.android.gms.ads.AdListener adListener;

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(com.google.android.gms.ads.AdListener listener) {
        adListener = listener;
    }

    /** With no ad server, the listener is told that no ad was filled. */
    public void loadAd(AdManagerAdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(new com.google.android.gms.ads.LoadAdError(com.google.android.gms.ads.AdLoader.ERROR_CODE_NO_FILL, "No fill"));
        }
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** The first size is the one the banner takes. */
    public void setAdSizes(AdSize... sizes) {
        adSize = sizes.length > 0 ? sizes[0] : null;
    }

    /** No ad is ever loaded here, so there is no response to describe. */
    public com.google.android.gms.ads.ResponseInfo getResponseInfo() {
        return null;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        removeAllViews();
        adSize = null;
    }
}
