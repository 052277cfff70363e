/*
 * A failed location request: the reason and the error behind it.
 */
package unnamed;

public final class LocationFailure extends Exception {
    public final LocationFailureReason reason;

    public LocationFailure(LocationFailureReason reason, Throwable cause) {
        super(reason.name(), cause);
        this.reason = reason;
    }
}
