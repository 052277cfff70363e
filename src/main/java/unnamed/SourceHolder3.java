/*
 * Immutable holder carrying a single Topic reference.
 */
package unnamed;

public final class SourceHolder3 {
    public final Topic source;

    public SourceHolder3(Topic source) {
        this.source = source;
    }
}
