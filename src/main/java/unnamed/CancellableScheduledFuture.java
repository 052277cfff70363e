/*
 * Wraps a ScheduledFuture obtained by scheduling a CanvasTransform bound to this object with kind
 * 23, while SettableFutureBase keeps the result state. The delay and the ordering against other
 * Delayed values both come from the inner future.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CancellableScheduledFuture extends SettableFutureBase implements ScheduledFuture {
    public final ScheduledFuture future;

    public CancellableScheduledFuture(DelayedTaskScheduler scheduler) {
        this.future = scheduler.schedule(new CanvasTransform(this, (byte) 23));
    }

    @Override
    public final void cancel() {
        Future future = this.future;
        Object obj = this.state;
        // The inner future is interrupted only if this future's state is a CancelledState with
        // mayInterrupt set. Any other state cancels it without interruption.
        future.cancel((obj instanceof CancelledState) && ((CancelledState) obj).mayInterrupt);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return this.future.compareTo((Delayed) obj);
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        return this.future.getDelay(timeUnit);
    }
}
