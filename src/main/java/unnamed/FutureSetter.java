/*
 * Ties this future's result to another ListenableFuture, at most once. An atomic compare-and-set
 * on the shared value field decides the winner.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureSetter extends FutureBase {
    /**
     * Returns true only if this call claimed the unset value. A finished input is copied in at
     * once. Otherwise a listener is stored as a placeholder and registered to run inline when the
     * input completes. If addListener throws, the placeholder is swapped for a failure and the
     * call still returns true. If the value was already set, it returns false, and a cancelled
     * value cancels the input with the same interrupt flag.
     */
    public final boolean setFuture(ListenableFuture listenableFuture) {
        Object obj = this.value;
        if (obj == null) {
            if (listenableFuture.isDone()) {
                Object doneValue = FutureBase.getDoneValue(listenableFuture);
                if (FutureBase.helper.compareAndSet(this, null, doneValue)) {
                    FutureBase.complete(this);
                    return true;
                }
                return false;
            }
            FutureListener futureListener = new FutureListener(this, listenableFuture);
            if (FutureBase.helper.compareAndSet(this, null, futureListener)) {
                try {
                    listenableFuture.addListener(futureListener, InlineExecutor.INSTANCE);
                } catch (Throwable th) {
                    FailureHolder failure;
                    try {
                        failure = new FailureHolder(th);
                    } catch (Throwable th2) {
                        failure = FailureHolder.DEFAULT;
                    }
                    FutureBase.helper.compareAndSet(this, futureListener, failure);
                }
                return true;
            }
            // After losing the race, the value is read again so the cancellation check below sees
            // what the winner stored.
            obj = this.value;
        }
        if (obj instanceof CancelledState) {
            listenableFuture.cancel(((CancelledState) obj).wasInterrupted);
        }
        return false;
    }
}
