/*
 * Hands out futures under increasing sequence numbers and completes them by number, all under one
 * lock. After shutdown, new futures are released at once. Shutdown itself releases every pending
 * future and posts a waiting callback to its handler. A completion that empties the map while a
 * callback is waiting triggers shutdown.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class SequencedFutureManager {
    public Object lock;
    public int sequence;
    public Object futures;
    public boolean shutdown;
    public Object pendingCallback;
    public Object handler;

    public SequencedFutureManager() {
        this.lock = new Object();
        this.futures = new FutureMap(0);
    }

    // Here the futures and pendingCallback fields hold the old and new item lists.
    public boolean isSameItemType(int p1, int p2) {
        // Both positions are offset by sequence, so position 0 reads the entry at index sequence.
        ListEntry v1 = (ListEntry) ((IndexedList) this.futures)
                .get(this.sequence + p1);
        ListEntry v3 = (ListEntry) ((IndexedList) this.pendingCallback)
                .get(this.sequence + p2);

        // Entries match when they are equal or share a class. If they are not equal, v1 must be
        // non-null, or getClass throws.
        if (!GsonHelper.equalsNullable(v1, v3) && v1.getClass() != v3.getClass()) {
            return false;
        }

        return true;
    }

    /**
     * Creates a future at the next sequence position; after shutdown it is released right away.
     */
    public ValueHolder createFuture(final Object value) {
        synchronized (this.lock) {
            // nextSequence takes the same lock again, which Java monitors allow.
            int seqNumber = nextSequence();
            ValueHolder future = new ValueHolder(seqNumber, value);

            if (this.shutdown) {
                // The future is released at once instead of stored, because after shutdown nothing
                // remains to release it.
                future.setValue();
            } else {
                FutureMap pendingFutures = (FutureMap) this.futures;
                pendingFutures.put(seqNumber, future);
            }

            return future;
        }
    }

    /**
     * Retrieves the next sequence number available for creating a future.
     */
    public int nextSequence() {
        synchronized(this.lock) {
            // Post-increment returns the current value and then advances it, so the first call on
            // a new instance returns 0 and the next returns 1.
            return this.sequence ++;
        }
    }

    /**
     * Releases all pending futures and posts the pending callback, if any.
     */
    public void shutdown() {
        ArrayList clonedValues;

        synchronized(this.lock) {
            this.shutdown = true;

            FutureMap pendingFutures = (FutureMap) this.futures;
            // The values are copied under the lock and released after the lock is dropped, so no
            // future is released while the lock is held.
            clonedValues = new ArrayList(pendingFutures.values());
            pendingFutures.clear();

            if (this.pendingCallback != null) {
                Handler handler = (Handler) this.handler;
                handler.post((PendingCallback) this.pendingCallback);
                // Both fields are cleared after posting, so the callback is posted at most once.
                this.pendingCallback = null;
                this.handler = null;
            }
        }

        for (Object value : clonedValues) {
            ValueHolder pendingFuture = (ValueHolder) value;
            pendingFuture.setValue();
        }
    }

    public void completeFuture(int current, Object expected) {
        synchronized(this.lock) {
            FutureMap pendingFutures = (FutureMap) this.futures;
            // The future is removed whatever its type, so a later completion with the same number
            // finds nothing.
            ValueHolder future = (ValueHolder) pendingFutures.remove(Integer.valueOf(current));

            if (future != null) {
                // The classes must match exactly; a value of a subclass of the stored value's
                // class is only logged.
                if (future.value.getClass() == expected.getClass()) {
                    future.set(expected);
                } else {
                    Logger2.warn(
                    "SequencedFutureManager",
                    "Type mismatch, expected "
                        + String.valueOf(future.value.getClass()) + ", but was " + String.valueOf(expected.getClass()));
                }

            }

            // Once a callback is waiting and the last pending future is done, shutdown runs while
            // still holding this lock, which it takes again, and posts the callback.
            if (this.pendingCallback != null && pendingFutures.isEmpty()) {
                shutdown();
            }
        }

    }

    /**
     * Every field keeps its default here; lock and futures stay null.
     */
    public SequencedFutureManager(final int n) {
    }
}
