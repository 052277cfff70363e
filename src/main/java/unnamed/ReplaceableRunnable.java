/*
 * Holds the current Cancellable in its AtomicReference and swaps in each new one through accept;
 * run reports a timeout for this object to its parent.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaceableRunnable extends AtomicReference implements Runnable, ThrowingConsumer {
    public boolean cancelled;
    public boolean done;
    public final ObservableConcat parent;
    public long requested;

    public ReplaceableRunnable(ObservableConcat parent2) {
        this.parent = parent2;
    }

    @Override
    public final void accept(Object obj) {
        DisposableUtils.replace(this, (Cancellable) obj);
        // Synchronizes on the parent, and if this was cancelled, resets the connection on the
        // parent's source.
        synchronized (this.parent) {
            if (this.cancelled) {
                ((ObservableConcat) this.parent.source).resetConnection();
            }
        }
    }

    @Override
    public final void run() {
        // Passes itself so the parent can tell which timeout fired.
        this.parent.onTimeout(this);
    }
}
