/*
 * When playback ends, reports progress 100 to the view's duration callback. It then either
 * restarts the player and counts a loop, or sets playbackState to 6 and publishes a Completed
 * event.
 */
package unnamed;

import android.media.MediaPlayer;

import flipboard.gui.FLFlippableVideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final FLFlippableVideoView view;

    public VideoCompletionListener(FLFlippableVideoView view) {
        this.view = view;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        FLFlippableVideoView view = this.view;
        DurationCallback callback = view.durationCallback;
        if (callback != null) {
            callback.onProgress(100);
        }

        // Both conditions are needed to loop; a looping video on an inactive page completes
        // normally.
        if (view.pageActive && view.looping) {
            view.loopCount++;
            view.mediaPlayer.start();
        } else {
            view.playerState = 6;
            StateEmitter subject = view.stateEmitter;
            VideoStateEvent event = new VideoStateEvent(VideoState.Completed);
            subject.subject.onNext(event);
        }
    }
}
