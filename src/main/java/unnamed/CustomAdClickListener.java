/*
 * A tap on one part of a custom-format ad card: the card opens the ad and reports the tapped asset
 * (kind 0 excerpt, 1 advertiser, 2 background, 3 image, 4 logo, 5 title, 6 call to action).
 */
package unnamed;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public final class CustomAdClickListener implements View.OnClickListener {
    private static final String[] ASSETS = {"Excerpt", "Advertiser", "Background", "Image", "Logo", "Title", "CallToAction"};
    public final ConstructedNativeAdView adView;
    public final NativeCustomFormatAd ad;
    public final byte kind;

    public CustomAdClickListener(ConstructedNativeAdView adView, NativeCustomFormatAd ad, byte kind) {
        this.adView = adView;
        this.ad = ad;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adView.handleAdClick(ad, ASSETS[kind]);
    }
}
