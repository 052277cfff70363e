/*
 * Library code that the original build merged into MultiTypeCallback: datatransport's upload
 * rescheduling (execute), Firebase Messaging's wakeful-intent release and Play services task
 * completion (onComplete) and Tasks.await's latch (then). Moved here verbatim; left out of the build
 * because it needs the libraries' internals. Nothing in the app builds these roles.
 */
package unnamed;

import android.content.Intent;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import flipboard.gui.section.item.VideoAdItemView;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

final class MultiTypeCallbackLibraryKinds implements Continuation, GuardedTask, OnCompleteListener {
    public byte mode;
    public Object target;

   // MultiTypeCallback.java, first-commit line 30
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

   // MultiTypeCallback.java, first-commit line 46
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

   // MultiTypeCallback.java, first-commit line 76
    @Override
    public final Object then(Task task) {
        ((CountDownLatch) this.target).countDown();
        return null;
    }
}
