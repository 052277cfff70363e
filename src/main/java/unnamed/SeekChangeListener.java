package unnamed;

import android.os.SystemClock;
import android.widget.SeekBar;

/**
 * Replaces the media controller's seek bar listener of a TrackedVideoView (kind 0): a drag seeks
 * the video (the bar runs 0..max over the duration), and the time spent dragging is not counted
 * as watched.
 */
public final class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final TrackedVideoView view;
    public final byte kind;

    public SeekChangeListener(TrackedVideoView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && seekBar.getMax() > 0) {
            view.seekTo((int) ((long) view.getDuration() * progress / seekBar.getMax()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        view.accumulateWatchTime();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (view.isPlaying()) {
            view.watchStartTime = SystemClock.elapsedRealtime();
        }
    }
}
