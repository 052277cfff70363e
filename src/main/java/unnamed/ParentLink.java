/*
 * Child-side disposable handle that exposes its parent job and a boolean-returning cancellation
 * report.
 */
package unnamed;

/**
 * Handle held by a child to report its cancellation to its parent job.
 */
public interface ParentLink extends Disposable {

    boolean childCancelled(final Throwable cause);

    ParentJob getParent();
}
