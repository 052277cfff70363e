/*
 * Stand-in for Google Mobile Ads' MediaContent (the ads SDK is not served): the media of a native ad.
 */
package com.google.android.gms.ads;

public interface MediaContent {
    float getAspectRatio();

    boolean hasVideoContent();

    VideoController getVideoController();
}
