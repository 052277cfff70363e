/*
 * Thrown for an exception kind that cannot be wrapped.
 */
package unnamed;

public final class UnsupportedFailure extends RuntimeException {
}
