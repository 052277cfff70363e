package unnamed;

import android.media.MediaPlayer;

import flipboard.gui.FLFlippableVideoView;

/** Marks the player prepared, and starts it when the page is active and plays automatically. */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final FLFlippableVideoView view;

    public VideoPreparedListener(FLFlippableVideoView view) {
        this.view = view;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        view.playerState = 2;
        view.stateEmitter.subject.onNext(new VideoStateEvent(VideoState.Prepared));
        view.muteButton.setVisibility(android.view.View.VISIBLE);
        if (view.pageActive && view.autoPlay) {
            view.startPlayback();
        }
    }
}
