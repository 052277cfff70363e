/*
 * Follows the persistent video ad's player: the loading indicator while buffering, the play button
 * while paused, autoplay once ready, and the progress bar and quartile metrics while playing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import flipboard.model.FeedItem;

/**
 * This object is both the player listener and the progress tick posted on view, so
 * removeCallbacks(this) cancels any pending tick.
 */
public final class VideoAdPlaybackListener implements Player.Listener, Runnable {
    public final PersistentVideoAdView view;
    public final Context context;

    public VideoAdPlaybackListener(PersistentVideoAdView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // The indicator is visible only in STATE_BUFFERING and hidden in every other state.
        view.loadingIndicator.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        if (state == Player.STATE_READY && view.autoPlay) {
            view.videoController.play();
        } else if (state == Player.STATE_ENDED) {
            // The end reports 100 so the last quartile is tracked even when the final tick fell
            // short, for example at 98%.
            trackProgress(100);
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        view.playButton.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        // Removing before posting keeps at most one tick chain running; without it, each toggle to
        // playing would start another loop.
        view.removeCallbacks(this);
        if (isPlaying) {
            view.post(this);
        }
    }

    @Override
    public void run() {
        ExoPlayer player = view.videoController.getPlayer();
        // The loop stops itself once playback stops, and onIsPlayingChanged restarts it.
        if (player == null || !player.isPlaying()) {
            return;
        }
        long duration = player.getDuration();
        // An unknown duration (Media3 gives C.TIME_UNSET, a negative value) skips reporting but
        // still reschedules the tick.
        if (duration > 0) {
            // For example, 15000 ms of 60000 gives 25; the min caps a position past the duration
            // at 100.
            int percent = (int) Math.min(100, player.getCurrentPosition() * 100 / duration);
            view.progressBar.setProgress(percent);
            trackProgress(percent);
        }
        view.postDelayed(this, 250);
    }

    private void trackProgress(int percent) {
        FeedItem item = view.adItem;
        ExoPlayer player = view.videoController.getPlayer();
        // Nothing is reported without an ad item and viewability flags.
        if (item == null || view.viewabilityFlags == null) {
            return;
        }
        // With no player, the volume is sent as 0.
        AdRequestHelper.trackVideoProgress(item, percent, item.getAdMetricValues(), view.verificationSession,
                player != null ? player.getVolume() : 0f, context, VastUtils.trackingEvents(item.getVAST()),
                view.viewabilityFlags, true, false, true);
    }
}
