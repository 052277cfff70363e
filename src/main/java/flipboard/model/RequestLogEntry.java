/*
 * One network request kept by RequestLogger for issue reports and the request log screen.
 */
package flipboard.model;

public class RequestLogEntry {
    public String url;

    /** Requests to the ad server's "/ads/" paths, sent with reports as a separate attachment. */
    public static boolean isAdApiRequest(String url) {
        return url != null && url.contains("/ads/");
    }
}
