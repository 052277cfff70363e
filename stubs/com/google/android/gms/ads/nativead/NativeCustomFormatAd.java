/* Stand-in for Google Mobile Ads' NativeCustomFormatAd (the ads SDK is not served): a custom-format native ad. */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public interface NativeCustomFormatAd {
    MediaContent getMediaContent();

    void performClick(String assetName);

    void recordImpression();

    void destroy();

    CharSequence getText(String assetName);

    NativeAd.Image getImage(String assetName);

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }

    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }
}
