/*
 * Wraps a ContentInfoProxy and reports the delegate's string form as its own.
 */
package unnamed;

public final class PlayerWrapper {
    public final ContentInfoProxy delegate;

    public PlayerWrapper(ContentInfoProxy delegate) {
        this.delegate = delegate;
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
