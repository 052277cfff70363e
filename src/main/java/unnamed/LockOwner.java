/*
 * An object whose state is guarded by lock; KindedTaskRunnable kind 23 takes and releases it so
 * that what was written under it before is seen.
 */
package unnamed;

public final class LockOwner {
    public final Object lock = new Object();
}
