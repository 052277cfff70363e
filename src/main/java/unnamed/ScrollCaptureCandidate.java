/*
 * Immutable record of one scroll capture candidate: its node, its depth, its viewport bounds in
 * window coordinates, and a SectionDescriptor. toString prints all four.
 */
package unnamed;

public final class ScrollCaptureCandidate {

    public final ScrollNode node;

    public final int depth;

    public final IntBounds viewportBoundsInWindow;

    public final SectionDescriptor coordinates;

    public ScrollCaptureCandidate(ScrollNode node, int depth, IntBounds viewportBoundsInWindow, SectionDescriptor sectionDescriptor) {

        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        // The constructor's sectionDescriptor argument is stored in the coordinates field, which
        // is also the label toString uses.
        this.coordinates = sectionDescriptor;
    }

    @Override
    public String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBoundsInWindow + ", coordinates=" + this.coordinates + ')';
    }
}
