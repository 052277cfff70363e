/*
 * Turns MediaPlayer info codes into VideoState events on the view's state emitter: buffering start
 * becomes Buffering, and buffering end or the first rendered frame becomes Playing; other codes
 * emit nothing.
 */
package unnamed;

import android.media.MediaPlayer;

import flipboard.gui.FLFlippableVideoView;

/** Reports buffering pauses and the first rendered frame as state changes. */
public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final FLFlippableVideoView view;

    public VideoInfoListener(FLFlippableVideoView view) {
        this.view = view;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            view.stateEmitter.subject.onNext(new VideoStateEvent(VideoState.Buffering));
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            view.stateEmitter.subject.onNext(new VideoStateEvent(VideoState.Playing));
        }
        // Returning false marks the info as not handled, for every code.
        return false;
    }
}
