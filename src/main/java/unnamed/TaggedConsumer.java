/*
 * Tick of the video player's auto-next countdown (kind 9): tick n of a countdown from seconds shows
 * seconds - n on the controls' countdown label.
 */
package unnamed;

import flipboard.app.R;
import io.reactivex.rxjava3.functions.Consumer;

public final class TaggedConsumer implements Consumer<Object> {
    public final VideoControllerView view;
    public final long seconds;
    public final byte kind;

    public TaggedConsumer(VideoControllerView view, long seconds, byte kind) {
        this.view = view;
        this.seconds = seconds;
        this.kind = kind;
    }

    @Override
    public void accept(Object tick) {
        long left = seconds - ((Long) tick);
        VideoControllerView.access$getAutoNextCountDownView$p(view).setText(view.getContext().getString(R.string.up_next_countdown, left));
    }
}
