/*
 * Coded exception carrying an integer code and a wrapped cause.
 */
package unnamed;

public final class WrappedErrorException extends CodedException {
    public WrappedErrorException(int i, Exception exc) {
        super(i, exc);
    }
}
