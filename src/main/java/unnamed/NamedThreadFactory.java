/*
 * Creates threads named with a prefix and a running counter, at a fixed priority, and marks every
 * thread as a daemon.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    public final boolean daemonOrCustom;

    public final String prefix;

    public final int priority;

    public NamedThreadFactory(String str) {
        // 5 is Thread.NORM_PRIORITY.
        this(str, 5, false);
    }

    public NamedThreadFactory(String str, int i, boolean z) {
        this.prefix = str;
        this.priority = i;
        this.daemonOrCustom = z;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The factory itself is the AtomicLong counter, so names are unique per factory and the
        // first thread gets the prefix followed by -1.
        String str = this.prefix + '-' + incrementAndGet();
        // The flag only picks PriorityWorkerThread over a plain Thread; setDaemon(true) below
        // applies either way.
        Thread priorityWorkerThread = this.daemonOrCustom ? new PriorityWorkerThread(runnable, str, (byte) 2) : new Thread(runnable, str);
        priorityWorkerThread.setPriority(this.priority);
        priorityWorkerThread.setDaemon(true);
        return priorityWorkerThread;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("RxThreadFactory[");
        return DeviceUtils.appendClosing(this.prefix, "]", builder);
    }
}
