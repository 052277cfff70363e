/*
 * Stand-in for Google Mobile Ads' AdListener (the ads SDK is not served): the ad event callbacks
 * an app overrides; each does nothing by default.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
