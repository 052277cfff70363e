/*
 * A count of pending tasks; KindedTaskRunnable kind 27 counts one down when it finishes.
 */
package unnamed;

public final class PendingCounter {
    public int pending;
}
