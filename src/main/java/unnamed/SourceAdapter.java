/*
 * Wraps a SuspendTransform so it can be used as a SourceSpec.
 */
package unnamed;

public final class SourceAdapter implements SourceSpec {
    public final SuspendTransform source;

    public SourceAdapter(SuspendTransform source) {
        this.source = source;
    }
}
