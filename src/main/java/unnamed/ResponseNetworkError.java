/*
 * API call that failed in the network.
 */
package unnamed;

public final class ResponseNetworkError extends ApiResponse {
    public final Throwable error;

    public ResponseNetworkError(Throwable error) {
        this.error = error;
    }
}
