/*
 * Base class that keeps the Section it was created with.
 */
package unnamed;

public abstract class BaseHolder {
    public final Section source;

    public BaseHolder(Section source) {
        this.source = source;
    }
}
