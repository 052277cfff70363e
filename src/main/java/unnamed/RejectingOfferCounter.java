/*
 * AtomicInteger base whose FusedQueue offer always throws UnsupportedOperationException, so
 * instances must never be offered to.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RejectingOfferCounter extends AtomicInteger implements FusedQueue {


    @Override
    public final boolean offer(Object o) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
