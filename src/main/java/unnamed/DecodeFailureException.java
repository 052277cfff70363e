/*
 * FormatException subtype for decode failures; each constructor passes message, cause and kind to
 * the parent unchanged.
 */
package unnamed;

public final class DecodeFailureException extends FormatException {
    public DecodeFailureException(String message, byte kind) {
        super(message, kind);
    }

    public DecodeFailureException(String message, Throwable throwable, byte kind) {
        super(message, throwable, kind);
    }

    public DecodeFailureException(Throwable throwable, byte kind) {
        super(throwable, kind);
    }
}
