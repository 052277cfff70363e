/*
 * A single callback object serving several interfaces, each of which casts target to the type it
 * expects. execute expects an audio routing monitor, onProgress a video ad view, run a video
 * controller view, and then a CountDownLatch. onComplete expects an Intent, a TaskCompletionHolder
 * or a ScheduledFuture, chosen by mode. Only onComplete reads mode, so the creator must pair each
 * mode with the matching target type or the cast fails.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import flipboard.gui.section.item.VideoAdItemView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

public final class MultiTypeCallback implements Runnable, DurationCallback {
    public final byte mode;
    public final Object target;

    public MultiTypeCallback(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onProgress(int i) {
        VideoAdItemView.reportProgress((VideoAdItemView) this.target, i);
    }

    @Override
    public final void run() {
        VideoControllerView videoControllerView = (VideoControllerView) this.target;
        // Resets the auto-next flag, stops the controller and drops the subscriber, and only then
        // hides the view.
        videoControllerView.autoNextDisposed = false;
        videoControllerView.controller.stop();
        videoControllerView.autoNextSubscriber = null;
        videoControllerView.hide();
    }
}
