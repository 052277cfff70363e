/*
 * An exception with an error code, wrapping the exception that caused it.
 */
package unnamed;

public abstract class CodedException extends Exception {
    public final int code;

    public CodedException(int code, Exception cause) {
        super(cause);
        this.code = code;
    }
}
