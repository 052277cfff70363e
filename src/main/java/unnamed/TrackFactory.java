/*
 * Single-method factory that makes a TrackSession from a SessionRequest.
 */
package unnamed;

public interface TrackFactory {
    TrackSession createSession(SessionRequest request);
}
