/*
 * FormatException subtype for parse failures; each constructor passes message, cause and kind to
 * the parent unchanged.
 */
package unnamed;

public final class ParseFailureException extends FormatException {
    public ParseFailureException(String message, byte kind) {
        super(message, kind);
    }

    public ParseFailureException(String message, Throwable throwable, byte kind) {
        super(message, throwable, kind);
    }

    public ParseFailureException(Throwable throwable, byte kind) {
        super(throwable, kind);
    }
}
