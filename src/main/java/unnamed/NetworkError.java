/*
 * Load failure in the network.
 */
package unnamed;

public final class NetworkError extends Exception {
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
