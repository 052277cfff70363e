/*
 * An exception that wraps the Throwable that caused it.
 */
package unnamed;

public abstract class ChainedException extends Exception {
    public ChainedException(Throwable cause) {
        super(cause);
    }
}
