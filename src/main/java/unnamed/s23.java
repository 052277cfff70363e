/*
 * Holds handler registrations keyed by event class, each inner map pairing a handler with the
 * Executor it runs on; registration happens under the instance lock.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class s23 implements qe9, mw7 {
    public final HashMap a;
    public ArrayDeque b;
    public final Executor c;

    public s23(Executor executor) {
        this.a = new HashMap();
        this.b = new ArrayDeque();
        this.c = executor;
    }

    // Registers the handler for c72 events, to be run on the given executor.
    public final void a(Executor executor, x23 handler) {
        synchronized(this) {
            executor.getClass();
            // Registering the same handler again replaces its executor, since the inner map is
            // keyed by handler.
            if(!this.a.containsKey(c72.class)) {
                this.a.put(c72.class, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap)this.a.get(c72.class)).put(handler, executor);
        }
    }
}
