/*
 * Immutable holder carrying a single SourceItem reference.
 */
package unnamed;

public final class SourceHolder3 {
    public final SourceItem source;

    public SourceHolder3(SourceItem source) {
        this.source = source;
    }
}
