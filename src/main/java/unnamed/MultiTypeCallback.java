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

public final class MultiTypeCallback implements Continuation, GuardedTask, RunnableAction, OnCompleteListener, ProgressListener {
    public final byte mode;
    public final Object target;

    public MultiTypeCallback(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    @Override
    public final Object execute() {
        // Reads the transport contexts inside one event-store transaction, then schedules each one
        // with 1 and false outside that transaction. It always returns null.
        AudioRoutingMonitor audioRoutingMonitor = (AudioRoutingMonitor) this.target;
        for (TransportContext transportContext : (Iterable<TransportContext>) ((SqliteEventStore) audioRoutingMonitor.eventStore).inTransaction(new MultiFunction((byte) 17))) {
            ((CommentaryCallback) audioRoutingMonitor.scheduler).schedule(transportContext, 1, false);
        }
        return null;
    }

    @Override
    public final void onProgress(int i) {
        VideoAdItemView.reportProgress((VideoAdItemView) this.target, i);
    }

    @Override
    public final void onComplete(Task task) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            case 3:
                CommonUtils.releaseWakefulIntent((Intent) obj);
                return;
            case 4:
                ((TaskCompletionHolder) obj).completionSource.trySetResult(null);
                return;
            // Any mode other than 3 or 4 treats target as a ScheduledFuture and cancels it without
            // interrupting a task that is already running.
            default:
                ((ScheduledFuture) obj).cancel(false);
                return;
        }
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

    @Override
    public final Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }
}
