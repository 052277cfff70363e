/*
 * Creates threads named with a prefix and a running counter, at a fixed priority, and marks every
 * thread as a daemon.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    public final boolean nonBlocking;

    public final String prefix;

    public final int priority;

    public NamedThreadFactory(String prefix) {
        this(prefix, Thread.NORM_PRIORITY, false);
    }

    public NamedThreadFactory(String prefix, int priority, boolean nonBlocking) {
        this.prefix = prefix;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The factory itself is the AtomicLong counter, so names are unique per factory and the
        // first thread gets the prefix followed by -1.
        String name = this.prefix + '-' + incrementAndGet();
        // The flag only picks PriorityWorkerThread over a plain Thread; setDaemon(true) below
        // applies either way.
        Thread priorityWorkerThread = this.nonBlocking ? new PriorityWorkerThread(runnable, name, (byte) 2) : new Thread(runnable, name);
        priorityWorkerThread.setPriority(this.priority);
        priorityWorkerThread.setDaemon(true);
        return priorityWorkerThread;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("RxThreadFactory[");
        return DeviceUtils.appendClosing(this.prefix, "]", builder);
    }
}
