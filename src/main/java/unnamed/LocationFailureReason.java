/*
 * Why a location request failed.
 */
package unnamed;

public enum LocationFailureReason {
    LOCATION_RETRIEVAL_TIMEOUT
}
