/*
 * Subclasses Thread so one class can serve either as a timeout watchdog or as a worker running the
 * supplied Runnable. Each constructor fixes the mode that run() branches on.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class PriorityWorkerThread extends Thread {
    /** 0 runs the timeout watchdog loop, 1 and 3 lower the thread priority first. */
    public final byte mode;

    public PriorityWorkerThread(Runnable runnable, String str, byte b) {
        super(runnable, str);
        this.mode = b;
    }

    /**
     * A bare Runnable gets mode 3, so it runs at lowered priority.
     */
    public PriorityWorkerThread(Runnable runnable) {
        super(runnable);
        this.mode = (byte) 3;
    }

    /**
     * A name-only thread has no Runnable and gets mode 0, the watchdog loop.
     */
    public PriorityWorkerThread(String str) {
        super(str);
        this.mode = (byte) 0;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                while (true) {
                    try {
                        ReentrantLock reentrantLock = WatchdogTimeout.lock;
                        // awaitNext runs under the shared lock. Receiving the head sentinel means
                        // there is nothing left to wait for, so head is cleared and the thread
                        // ends.
                        reentrantLock.lock();
                        WatchdogTimeout timeout;
                        try {
                            timeout = ImageSizeResolver.awaitNext();
                            if (timeout == WatchdogTimeout.head) {
                                WatchdogTimeout.head = null;
                                return;
                            }
                        } finally {
                            reentrantLock.unlock();
                        }
                        // The expired timeout is notified after the lock is released, so its
                        // callback never runs while holding the lock. Interruptions are swallowed
                        // and the loop continues.
                        if (timeout != null) {
                            timeout.timedOut();
                        }
                    } catch (InterruptedException unused) {
                    }
                }
            case 1:
                // Priority 10 is Android's background priority. It applies to this thread because
                // run() executes on it.
                android.os.Process.setThreadPriority(10);
                super.run();
                return;
            case 2:
            default:
                super.run();
                return;
            case 3:
                android.os.Process.setThreadPriority(10);
                super.run();
                return;
        }
    }
}
