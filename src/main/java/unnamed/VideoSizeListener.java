/*
 * Stores the player's reported video size on the view, rescales the picture when shouldTransform
 * is set, then requests a new layout.
 */
package unnamed;

import android.media.MediaPlayer;

import flipboard.gui.FLFlippableVideoView;

/** Records the video's size and rescales the picture to it. */
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final FLFlippableVideoView view;

    public VideoSizeListener(FLFlippableVideoView view) {
        this.view = view;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        // Zero sizes are skipped, so the last real size stays in place.
        if (width == 0 || height == 0) {
            return;
        }
        view.setVideoSize(width, height);
        if (view.shouldTransform) {
            view.applyTransform();
        }
        view.requestLayout();
    }
}
