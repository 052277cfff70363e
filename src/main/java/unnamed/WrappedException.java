/*
 * Exception that only wraps another Throwable as its cause.
 */
package unnamed;

public final class WrappedException extends ChainedException {

    public WrappedException(Throwable e) {
        super(e);
    }
}
