/*
 * Load failure of no particular kind.
 */
package unnamed;

public final class GenericError extends Exception {
    public GenericError(Throwable cause) {
        super(cause);
    }
}
