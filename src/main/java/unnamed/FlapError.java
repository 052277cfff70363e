/*
 * Load failure the server reported with an error code.
 */
package unnamed;

public final class FlapError extends Exception {
    public FlapError(Throwable cause) {
        super(cause);
    }
}
