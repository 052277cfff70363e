/*
 * API call that failed for any other reason.
 */
package unnamed;

public final class ResponseUnknownError extends ApiResponse {
    public final Throwable error;

    public ResponseUnknownError(Throwable error) {
        this.error = error;
    }
}
