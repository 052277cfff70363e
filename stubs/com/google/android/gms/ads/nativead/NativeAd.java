/* Stand-in for Google Mobile Ads' NativeAd (the ads SDK is not served): a loaded native ad's assets. */
package com.google.android.gms.ads.nativead;

import android.net.Uri;

import com.google.android.gms.ads.MediaContent;

public abstract class NativeAd {
    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getAdvertiser();

    public abstract String getCallToAction();

    public abstract java.util.List<Image> getImages();

    public abstract com.google.android.gms.ads.ResponseInfo getResponseInfo();

    public abstract void destroy();

    /** One image asset of the ad. */
    public abstract static class Image {
        public abstract Uri getUri();

        public abstract android.graphics.drawable.Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
