/*
 * Connects a seek bar to video playback. User drags become seek positions in the VideoActivity's
 * video view, and the pending hide job is cancelled while the thumb is held. A release further
 * back than where the drag began is logged as an ad rewind metric. lastProgress holds the bar
 * position at touch start so onStopTrackingTouch can compare against it, and it is reset after
 * every release.
 */
package unnamed;

import android.widget.SeekBar;

import flipboard.activities.VideoActivity;
import flipboard.model.Ad;
import flipboard.model.AdMetricValues;

public final class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {
    public int lastProgress;

    public final VideoControllerView host;

    public VideoSeekListener(VideoControllerView videoControllerView) {
        this.host = videoControllerView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBar.getClass();
        // Only user-driven changes seek; progress set by code also reaches this callback and must
        // not move playback.
        if (!fromUser) {
            return;
        }
        VideoControllerView host = this.host;
        int duration = ((TaggedActionHandler) host.getMediaPlayerController()).getDuration();
        MediaPlayerController mediaPlayerController = host.getMediaPlayerController();
        // Scales bar progress to a media position. For example, duration 60000, progress 250 and
        // max 1000 give 15000. Multiplying first keeps integer division from truncating the ratio
        // to zero, and the product is computed in long so it stays within range.
        int position = (int) ((long) duration * progress / VideoControllerView.access$getSeekBar$p(host).getMax());
        VideoActivity videoActivity = (VideoActivity) ((TaggedActionHandler) mediaPlayerController).target;
        // The flag is true only when the seek lands exactly on the view's reported duration.
        videoActivity.playbackCompleted = position == videoActivity.videoView.getDuration();
        videoActivity.videoView.seekTo(position);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
        lastProgress = VideoControllerView.access$getSeekBar$p(host).getProgress();
        // The pending hide job is cancelled and cleared so it cannot fire mid-drag.
        io.reactivex.rxjava3.disposables.Disposable hideJob = host.hideJob;
        if (hideJob != null) {
            hideJob.dispose();
            host.hideJob = null;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.getClass();
        // Ending lower than at touch start counts as a rewind. The rewind metric is passed as null
        // when the activity has no ad metric values.
        if (VideoControllerView.access$getSeekBar$p(host).getProgress() < lastProgress) {
            VideoActivity videoActivity = (VideoActivity) ((TaggedActionHandler)
                    host.getMediaPlayerController()).target;
            AdMetricValues adMetricValues = videoActivity.adMetricValues;
            Ad ad = videoActivity.ad;
            boolean openedFromBriefing = videoActivity.openedFromBriefing;
            AdRequestHelper adRequestHelper = AdRequestHelper.instance;
            synchronized (AdRequestHelper.class) {
                AdController.logAdMetricFor(adMetricValues != null ? adMetricValues.getRewind() : null,
                        ad, true, null, openedFromBriefing);
            }
        }

        // Resets the baseline and redraws progress and the play icon before updates resume.
        lastProgress = VideoControllerView.access$getSeekBar$p(host).getProgress();
        host.updateProgress();
        host.updatePlayIcon();
        host.startUpdates();
    }
}
