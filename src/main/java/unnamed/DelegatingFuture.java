/*
 * Settable future that can be completed with a value, a failure, or the outcome of another
 * ListenableFuture. Every completion is a compare-and-set of the value field from null, so only
 * the first attempt wins and later calls return false.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class DelegatingFuture extends SettableFutureBase {
    public final boolean complete(final Object f) {
        final Object obj;
        if (f == null) {
            // A null value field means not yet done, so a null result is stored as NULL_VALUE.
            obj = SettableFutureBase.NULL_VALUE;
        }
        else {
            obj = f;
        }
        if (SettableFutureBase.ATOMIC_HELPER.casValue(this, null, obj)) {
            SettableFutureBase.notifyCompletion(this);
            return true;
        }
        return false;
    }

    public final boolean completeExceptionally(Throwable j) {
        if (SettableFutureBase.ATOMIC_HELPER.casValue(this, null, new FailureValue(j))) {
            SettableFutureBase.notifyCompletion(this);
            return true;
        }
        return false;
    }

    public final boolean setFuture(final ListenableFuture future) {
        future.getClass();
        Object o;
        if ((o = this.value) == null) {
            if (future.isDone()) {
                final Object futureValue = SettableFutureBase.getFutureValue(future);
                if (SettableFutureBase.ATOMIC_HELPER.casValue(this, null, futureValue)) {
                    SettableFutureBase.notifyCompletion(this);
                    return true;
                }
                return false;
            }
            else {
                // While the source is still running, a PendingSetFuture placeholder claims this
                // future and is registered on the source with an inline executor.
                final PendingSetFuture pending = new PendingSetFuture(this, future);
                if (SettableFutureBase.ATOMIC_HELPER.casValue(this, null, pending)) {
                    try {
                        future.addListener(pending, InlineExecutor.INSTANCE);
                        return true;
                    }
                    catch (Throwable e) {
                        FailureValue failure;
                        try {
                            failure = new FailureValue(e);
                        }
                        catch (Throwable e1) {
                            failure = FailureValue.FALLBACK_INSTANCE;
                        }
                        // If registering the listener throws, the placeholder is replaced by a
                        // failure, yet true is still returned because this call did claim the
                        // future.
                        SettableFutureBase.ATOMIC_HELPER.casValue(this, pending, failure);
                        return true;
                    }
                }
                o = this.value;
            }
        }
        // Reached when this future was already set or another thread won the race; a prior
        // cancellation is passed on to the incoming future with the same interrupt flag.
        if (o instanceof CancellationValue) {
            future.cancel(((CancellationValue) o).wasInterrupted);
        }
        return false;
    }
}
