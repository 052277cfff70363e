/*
 * Adapts a vertical alignment to the cross-axis alignment API. The offset ignores layout direction
 * and passes the available space and child size to the alignment in swapped order. Equality and
 * hash depend only on the wrapped alignment, so two instances wrapping equal alignments are
 * interchangeable.
 */
package unnamed;

public final class VerticalCrossAxisAlignment extends AlignmentModifier {
    public final VerticalAlignment alignment;

    public VerticalCrossAxisAlignment(VerticalAlignment vertical) {
        this.alignment = vertical;
    }

    @Override
    public final int calculateOffset(int size, int space, LayoutDirectionKind layoutDirection) {
        return this.alignment.align(space, size);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerticalCrossAxisAlignment)) {
            return false;
        }
        if (!GsonHelper.equalsNullable(this.alignment, ((VerticalCrossAxisAlignment) other).alignment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.alignment.hashCode();
    }

    @Override
    public final String toString() {
        return "VerticalCrossAxisAlignment(vertical=" + this.alignment + ')';
    }
}
