/*
 * Turns each Rx timer tick into a progress report: the video's current position as a whole percent
 * of its duration, sent to the view's duration callback.
 */
package unnamed;

import flipboard.gui.FLFlippableVideoView;

import io.reactivex.rxjava3.functions.Consumer;

/** On each timer tick, reports the video's progress to its duration callback. */
public final class DurationTick implements Consumer<Long> {
    public final FLFlippableVideoView view;

    public DurationTick(FLFlippableVideoView view) {
        this.view = view;
    }

    @Override
    public void accept(Long tick) {
        DurationCallback callback = view.durationCallback;
        int duration = view.getDuration();
        if (callback != null && duration > 0) {
            // Multiplying in long first keeps precision: 4500 of 9000 ms gives 50.
            callback.onProgress((int) (100L * view.getCurrentPosition() / duration));
        }
    }
}
