/*
 * Runnable with two jobs chosen by kind: kind 0 defers work until the current thread is next idle,
 * and any other kind marks the owner's status as ready.
 */
package unnamed;

import android.os.Looper;

public final class DeferredStartTask implements Runnable {
    public final StartupCoordinator owner;
    public final byte kind;

    public DeferredStartTask(StartupCoordinator owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Looper.myQueue uses the calling thread's looper, so this must run on a thread
                // that has one.
                Looper.myQueue().addIdleHandler(new StartupIdleHandler(this));
                break;
            default:
                owner.status.ready = true;
                break;
        }
    }
}
