/*
 * Successful API response and its body.
 */
package unnamed;

public final class ResponseSuccess extends ApiResponse {
    public final Object body;

    public ResponseSuccess(Object body) {
        this.body = body;
    }
}
