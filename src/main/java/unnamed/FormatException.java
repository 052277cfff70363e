/*
 * Unchecked failure to format, parse or decode. kind tells callers which failure it is; the
 * (format, args) form builds its message printf-style.
 */
package unnamed;

import java.util.Locale;

public class FormatException extends RuntimeException {
    public final byte kind;

    public FormatException() {
        this.kind = 0;
    }

    public FormatException(byte kind) {
        this.kind = kind;
    }

    public FormatException(String message, byte kind) {
        super(message);
        this.kind = kind;
    }

    public FormatException(String message, Throwable cause, byte kind) {
        super(message, cause);
        this.kind = kind;
    }

    public FormatException(Throwable cause, byte kind) {
        super(cause);
        this.kind = kind;
    }

    public FormatException(String format, Object[] args) {
        super(String.format(Locale.ROOT, format, args));
        this.kind = 0;
    }
}
