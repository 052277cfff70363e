/*
 * Subclasses Thread so one class can serve either as a timeout watchdog or as a worker running the
 * supplied Runnable. Each constructor fixes the mode that run() branches on.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class PriorityWorkerThread extends Thread {
    /** 0 runs the timeout watchdog loop, 1 and 3 lower the thread priority first. */
    public final byte mode;

    public PriorityWorkerThread(Runnable runnable, String name, byte mode) {
        super(runnable, name);
        this.mode = mode;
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
    public PriorityWorkerThread(String name) {
        super(name);
        this.mode = (byte) 0;
    }

    @Override
    public final void run() {
        switch (this.mode) {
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
