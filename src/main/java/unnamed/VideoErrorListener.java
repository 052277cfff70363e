package unnamed;

import android.media.MediaPlayer;

import flipboard.gui.FLFlippableVideoView;

/** Puts the video view into its error state when the player fails. */
public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final FLFlippableVideoView view;

    public VideoErrorListener(FLFlippableVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        view.playerState = -1;
        view.stateEmitter.subject.onNext(new VideoStateEvent(VideoState.Error));
        return true;
    }
}
