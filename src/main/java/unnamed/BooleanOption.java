/*
 * Option holding a boolean value, passed unchanged to AbstractOption.
 */
package unnamed;

public final class BooleanOption extends AbstractOption {
    public BooleanOption(boolean z) {
        super(z);
    }
}
