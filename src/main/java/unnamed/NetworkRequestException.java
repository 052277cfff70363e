/*
 * Unchecked exception that keeps a failed request's endpoint, method and duration next to its
 * message and cause. One constructor copies them from a RequestInfo, and the other takes them
 * directly, with method before endpoint.
 */
package unnamed;

public final class NetworkRequestException extends RuntimeException {
    public final String endpoint;
    public final String method;
    public final long durationMillis;

    public NetworkRequestException(String str, RequestInfo request, Exception exc) {
        super(str, exc);
        this.endpoint = request.endpoint;
        this.method = request.method;
        this.durationMillis = request.durationMillis;
    }

    public NetworkRequestException(String message, String method, String endpoint, long durationMillis, Exception cause) {
        super(message, cause);
        this.endpoint = endpoint;
        this.method = method;
        this.durationMillis = durationMillis;
    }
}
