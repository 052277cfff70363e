/*
 * Load failure for HTTP status 418.
 */
package unnamed;

public final class TeapotError extends Exception {
    public TeapotError(Throwable cause) {
        super(cause);
    }
}
