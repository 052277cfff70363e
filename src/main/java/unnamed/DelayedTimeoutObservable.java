/*
 * Emits through an IntervalObserver on a fixed schedule, first after initialDelay and then every
 * timeout, with both values read in minutes.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DelayedTimeoutObservable extends Observable2 {
    public final long initialDelay;
    public final SchedulerProvider source;
    public final long timeout;

    public DelayedTimeoutObservable(long initialDelay, long timeout, SchedulerProvider schedulerProvider) {
        this.initialDelay = initialDelay;
        this.timeout = timeout;
        this.source = schedulerProvider;
    }

    @Override // unnamed.Observable2
    public final void subscribeActual(ObserverSink observer) {
        IntervalObserver intervalObserver = new IntervalObserver(observer);
        // onSubscribe runs before anything is scheduled, so the observer holds its handle before
        // the first tick.
        observer.onSubscribe(intervalObserver);
        SchedulerProvider schedulerProvider = this.source;
        // An InlineScheduler gets its own InlineWorker, attached through setOnce before scheduling
        // starts. Other schedulers schedule directly, and the handle they return is attached
        // instead.
        if (schedulerProvider instanceof InlineScheduler) {
            SchedulerWorker worker = new InlineWorker();
            DisposableUtils.setOnce(intervalObserver, worker);
            long period = this.timeout;
            TimeUnit timeUnit = TimeUnit.MINUTES;
            worker.schedulePeriodically(intervalObserver, this.initialDelay, period, timeUnit);
            return;
        }
        long period = this.timeout;
        TimeUnit timeUnit = TimeUnit.MINUTES;
        DisposableUtils.setOnce(intervalObserver, schedulerProvider.schedulePeriodicallyDirect(intervalObserver, this.initialDelay, period, timeUnit));
    }
}
