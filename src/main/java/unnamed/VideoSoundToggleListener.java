/*
 * Handles taps on a native ad's video controls, and the action byte chooses between a sound toggle
 * and a play/pause toggle. The sound branch swaps the toggle icon and flips the mute state of the
 * shared VideoController. The play branch reads the ad view's isPlaying flag to choose between
 * pause and play, and it never changes that flag itself.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.VideoController;

import flipboard.app.R;

public final class VideoSoundToggleListener implements View.OnClickListener {
    public final byte action;
    public final VideoController videoController;
    public final ConstructedNativeAdView adView;

    public VideoSoundToggleListener(ConstructedNativeAdView constructedNativeAdView, VideoController videoController, byte action) {
        this.action = action;
        this.videoController = videoController;
        this.adView = constructedNativeAdView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                VideoController videoController = this.videoController;
                ConstructedNativeAdView constructedNativeAdView = this.adView;
                ImageView imageView = constructedNativeAdView.muteButton;
                Context context = constructedNativeAdView.getContext();
                // The icon is chosen from the mute state before the toggle, so it shows the state
                // about to be entered: muted now gives ic_sound_on because the next line unmutes.
                int resId = videoController.isMuted() ? R.drawable.ic_sound_on : R.drawable.ic_sound_off;
                Drawable drawable = DrawableLoader.getDrawable(resId, context);
                imageView.setImageDrawable(drawable);
                // Mute runs after the icon is set; doing it first would flip isMuted() and make
                // the icon show the old state.
                videoController.mute(!videoController.isMuted());
                return;
            default:
                VideoController videoController2 = this.videoController;
                ConstructedNativeAdView constructedNativeAdView2 = this.adView;
                // The flag is read on each tap, so play and pause follow whatever videoWasPlaying holds
                // at that moment.
                if (constructedNativeAdView2.videoWasPlaying) {
                    videoController2.pause();
                    return;
                } else {
                    videoController2.play();
                    return;
                }
        }
    }
}
