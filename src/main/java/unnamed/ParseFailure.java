/*
 * Text that could not be parsed at a location.
 */
package unnamed;

public final class ParseFailure extends Exception {
    public final SourceLocation location;

    public ParseFailure(SourceLocation location, String message) {
        super(location == null ? message : message + " at " + location);
        this.location = location;
    }
}
