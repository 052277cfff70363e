/*
 * Marker interface that adds no members to SuspendingContext.
 */
package unnamed;

public interface ArRoot extends SuspendingContext {
}
