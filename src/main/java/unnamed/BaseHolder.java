/*
 * Base class that keeps the SectionState3 it was created with.
 */
package unnamed;

public abstract class BaseHolder {
    public final SectionState3 source;

    public BaseHolder(SectionState3 source) {
        this.source = source;
    }
}
