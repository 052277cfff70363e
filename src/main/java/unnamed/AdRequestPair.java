/*
 * Immutable pairing of a Format request with the callback to notify about it.
 */
package unnamed;

public final class AdRequestPair {
    public final Format adRequest;
    public final RequestCallback adCallback;

    public AdRequestPair(Format format, RequestCallback requestCallback) {
        this.adRequest = format;
        this.adCallback = requestCallback;
    }
}
