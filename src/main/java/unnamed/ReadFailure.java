/*
 * Text that could not be read at a location.
 */
package unnamed;

public final class ReadFailure extends Exception {
    public final SourceLocation location;

    public ReadFailure(SourceLocation location, String message) {
        super(location == null ? message : message + " at " + location);
        this.location = location;
    }
}
