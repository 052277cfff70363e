/* Stand-in for Google Mobile Ads' OnAdManagerAdViewLoadedListener (the ads SDK is not served). */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public interface OnAdManagerAdViewLoadedListener {
    void onAdManagerAdViewLoaded(AdManagerAdView adView);
}
