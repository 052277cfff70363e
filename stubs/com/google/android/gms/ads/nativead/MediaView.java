/*
 * Stand-in for Google Mobile Ads' MediaView (the ads SDK is not served): the view showing a
 * native ad's main image or video. With no SDK it only keeps the content it is given.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent content) {
        mediaContent = content;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }
}
