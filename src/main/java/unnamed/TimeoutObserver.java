/*
 * Forwards events to a downstream observer and fails it with a TimeoutException when no new item
 * follows within timeout seconds. The inherited AtomicLong holds the index of the latest item, and
 * Long.MAX_VALUE marks a terminated stream. Every onNext cancels the pending timer and schedules a
 * TimeoutCheck tagged with the new index. Only a check whose index is still current can win the
 * compareAndSet in onTimeout.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutObserver extends AtomicLong implements EventObserver, DisposableResource, TimeoutHandler {
    public final EventObserver downstream;
    public final long timeout;
    public final AbstractScheduledWorker worker;
    /**
     * Holds the timer for the most recent item; each onNext replaces it.
     */
    public final DisposableSlot timer = new DisposableSlot((byte) 3);
    public final AtomicReference upstream = new AtomicReference();

    public TimeoutObserver(EventObserver downstream, long timeout, AbstractScheduledWorker worker) {
        this.downstream = downstream;
        this.timeout = timeout;
        this.worker = worker;
    }

    @Override
    public void onSubscribe(DisposableResource disposable) {
        DisposableUtils.setOnce(this.upstream, disposable);
    }

    @Override // unnamed.TimeoutHandler
    public void onTimeout(long index) {
        // Only the timer matching the latest emission may terminate the stream
        if (compareAndSet(index, Long.MAX_VALUE)) {
            DisposableUtils.dispose(this.upstream);
            ErrorHelper helper = ErrorHelpers.INSTANCE;
            StringBuilder message = StringUtils2.join(this.timeout, "The source did not signal an event for ", " ");
            message.append(TimeUnit.SECONDS.toString().toLowerCase());
            message.append(" and has been terminated.");
            this.downstream.onError(new TimeoutException(message.toString()));
            this.worker.dispose();
        }
    }

    @Override // unnamed.EventObserver
    public void onComplete() {
        // getAndSet ensures only the first terminal signal, or a timeout, reaches downstream;
        // later ones are dropped.
        if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
            DisposableUtils.dispose(this.timer);
            this.downstream.onComplete();
            this.worker.dispose();
        }
    }

    @Override // unnamed.EventObserver
    public void onError(Throwable error) {
        if (getAndSet(Long.MAX_VALUE) != Long.MAX_VALUE) {
            DisposableUtils.dispose(this.timer);
            this.downstream.onError(error);
            this.worker.dispose();
            return;
        }
        // Errors arriving after termination cannot go downstream, so they are reported instead of
        // being lost.
        Logger3.reportUndelivered(error);
    }

    @Override // unnamed.EventObserver
    public void onNext(Object t) {
        long current = get();
        if (current != Long.MAX_VALUE) {
            long next = 1 + current;
            // If a timeout or terminal event wins the race, this compareAndSet fails and the item
            // is dropped.
            if (compareAndSet(current, next)) {
                ((DisposableResource) this.timer.get()).dispose();
                this.downstream.onNext(t);
                // With index 4, the check is tagged 5; if another item arrives first the index
                // becomes 6, and that check's compareAndSet(5, ...) fails.
                DisposableUtils.replace(this.timer, this.worker.schedule(new TimeoutCheck(next, this), this.timeout, TimeUnit.SECONDS));
            }
        }
    }

    @Override // unnamed.DisposableResource
    public void dispose() {
        DisposableUtils.dispose(this.upstream);
        this.worker.dispose();
    }
}
