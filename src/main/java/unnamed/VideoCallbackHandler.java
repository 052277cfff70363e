/*
 * Video lifecycle callbacks for a native ad card. They keep the card's videoWasPlaying flag and
 * play/pause icon in step with playback. At the end of a video they report the ad position to the
 * card's dismiss listener.
 */
package unnamed;

import com.google.android.gms.ads.VideoController;

import flipboard.app.R;
import flipboard.model.Ad;
import flipboard.model.FeedItem;

public final class VideoCallbackHandler extends VideoController.VideoLifecycleCallbacks {

    public final ConstructedNativeAdView adCard;

    public VideoCallbackHandler(ConstructedNativeAdView adCard) {
        this.adCard = adCard;
    }

@Override
    public final void onVideoEnd() {
        adCard.videoWasPlaying = false;
        // The icon switches back to play so the user can restart the video.
        adCard.playButton.setImageDrawable(DrawableLoader.getDrawable(R.drawable.ic_play, adCard.getContext()));
        FeedItem item = this.adCard.adItem;
        Ad flintAd = item != null ? item.getFlintAd() : null;
        if (item == null) {
            // A null adItem is reported as uninitialized; the throw stops the method if the helper
            // returns.
            GsonHelper.throwUninitialized("adItem");
            throw null;
        }
        if (flintAd != null) {
            int adPosition = flintAd.getPosition();
            FloaterDismissListener onFloaterDismissListener = this.adCard.floaterDismissListener;
            if (onFloaterDismissListener != null) {
                ((FloaterDismissHandler) onFloaterDismissListener).dismissAt(adPosition);
            }
        }
        super.onVideoEnd();
    }

    @Override
    public final void onVideoPause() {
        adCard.videoWasPlaying = false;
        adCard.playButton.setImageDrawable(DrawableLoader.getDrawable(R.drawable.ic_play, adCard.getContext()));

        super.onVideoPause();
    }

    @Override
    public final void onVideoPlay() {
        adCard.videoWasPlaying = true;
        adCard.playButton.setImageDrawable(DrawableLoader.getDrawable(R.drawable.ic_pause, adCard.getContext()));

        super.onVideoPlay();
    }

    @Override
    public final void onVideoStart() {
        // Unlike onVideoPlay, start sets only the flag and leaves the icon as it is.
        adCard.videoWasPlaying = true;

        super.onVideoStart();
    }

}
