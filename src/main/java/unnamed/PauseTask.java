package unnamed;

import flipboard.activities.VideoActivity;

/** Work a screen does off the main thread as it pauses; kind 1: the video keeps its position for the next resume. */
public final class PauseTask implements Runnable {
    public final Object target;
    public final byte kind;

    public PauseTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        VideoActivity activity = (VideoActivity) target;
        if (activity.videoView != null && activity.videoView.getCurrentPosition() > 0) {
            activity.resumePosition = activity.videoView.getCurrentPosition();
        }
    }
}
