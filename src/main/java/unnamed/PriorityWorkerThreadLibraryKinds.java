/*
 * Library code that the original build merged into PriorityWorkerThread (Okio's timeout watchdog thread). Moved here verbatim from
 * PriorityWorkerThread: its constructors and helpers for those kinds, and the case bodies of the kinds that only
 * library code constructs. Left out of the build because it needs the libraries' internals.
 */
package unnamed;



final class PriorityWorkerThreadLibraryKinds {
    static final class PriorityWorkerThread {

        void runLibraryKinds(int kind) throws Throwable {
            switch (kind) {
    // PriorityWorkerThread.java, first-commit line 37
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
            }
        }
    }
}
