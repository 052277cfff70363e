/*
 * Joins Suspendable and SuspendFunction2 under one type and adds no members of its own.
 */
package unnamed;

public interface SuspendBridge extends Suspendable, SuspendFunction2 {
}
