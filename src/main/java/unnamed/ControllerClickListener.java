/*
 * Buttons of the video player's controls (VideoControllerView), by kind: 0 play/pause, 1 fullscreen
 * (switches the screen orientation), 2 cancels the auto-next countdown, 3 and 5 play the section's next
 * video, 4 plays the previous one.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.view.View;

import flipboard.activities.VideoActivity;
import flipboard.model.FeedItem;

/**
 * Each button gets its own listener, and the kind given at construction fixes which branch of
 * onClick runs for every tap on that button.
 */
public final class ControllerClickListener implements View.OnClickListener {
    public final VideoControllerView view;
    public final byte kind;

    public ControllerClickListener(VideoControllerView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The controller's target must be a VideoActivity, or this cast throws ClassCastException
        // before any branch runs.
        VideoActivity activity = (VideoActivity) view.controller.target;
        switch (kind) {
            case 0:
                if (activity.videoView.isPlaying()) {
                    activity.videoView.pause();
                } else {
                    activity.videoView.start();
                }
                // The icon is refreshed after the toggle so it matches the new playing state.
                view.updatePlayIcon();
                break;
            case 1:
                // A result of 2 counts as landscape and requests sensor portrait; any other value
                // requests sensor landscape.
                boolean landscape = activity.getScreenOrientation() == 2;
                activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                view.updateFullscreenIcon();
                break;
            case 2:
                // The subscriber is disposed and cleared only if one exists, but the flag is set
                // and the countdown hidden either way.
                if (view.autoNextSubscriber != null) {
                    view.autoNextSubscriber.dispose();
                    view.autoNextSubscriber = null;
                }
                view.autoNextDisposed = true;
                view.setAutoNextVisible(false);
                break;
            case 4:
                Section section = activity.section;
                // With no section or no current item the lookup is skipped, and with no previous
                // video the tap does nothing.
                FeedItem previous = section != null && activity.feedItem != null ? section.findPreviousVideo(activity.feedItem) : null;
                if (previous != null) {
                    PlaybackUsageLogger.launchVideo(activity, activity.sectionId, null, previous, previous.getVideoUrl(), activity.navFrom, true, null);
                }
                break;
            // Every kind other than 0, 1, 2 and 4 ends up here.
            default:
                view.controller.launchVideoPlayer();
                break;
        }
    }
}
