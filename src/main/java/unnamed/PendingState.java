/*
 * Holds a state reference that starts as null, paired with a mutex created alongside it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingState {

    public final AtomicReference<Object> state;
    public final Mutex mutex;

    public PendingState() {
        this.state = new AtomicReference(null);
        Mutex mutex = new Mutex();
        this.mutex = mutex;
    }
}
