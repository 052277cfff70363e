/*
 * ThreadWorker built from a given ThreadFactory, adding no behavior of its own.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryScheduler extends ThreadWorker {
    public ThreadFactoryScheduler(ThreadFactory factory) {
        super(factory);
    }

}
