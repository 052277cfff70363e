/*
 * API response with an error status; code is null when the server sent none.
 */
package unnamed;

public final class ResponseServerError extends ApiResponse {
    public final Integer code;

    public ResponseServerError(Integer code) {
        this.code = code;
    }
}
