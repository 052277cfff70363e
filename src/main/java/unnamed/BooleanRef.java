/*
 * Mutable boolean cell.
 */
package unnamed;

public final class BooleanRef {
    /**
     * Public and non-final, so every holder of the cell shares updates.
     */
    public boolean element;

    public BooleanRef(boolean element) {
        this.element = element;
    }
}
