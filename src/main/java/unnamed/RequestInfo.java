/*
 * A request's endpoint, HTTP method and duration, as NetworkRequestException copies them.
 */
package unnamed;

public final class RequestInfo {
    public final String endpoint;
    public final String method;
    public final long durationMillis;

    public RequestInfo(String endpoint, String method, long durationMillis) {
        this.endpoint = endpoint;
        this.method = method;
        this.durationMillis = durationMillis;
    }
}
