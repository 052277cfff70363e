/*
 * An edit command holding two offsets, compared by value. When applied, it sets the buffer's d and
 * e fields to -1 if d was not already -1, then passes the clamped offsets to p.
 */
package unnamed;

public final class SetComposingRegionCommand implements EditOperation {
    public final int start;
    public final int end;

    public final boolean equals(final Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof SetComposingRegionCommand)) {
            return false;
        }
        final SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) that;
        return this.start == setComposingRegionCommand.start &&
            this.end == setComposingRegionCommand.end;
    }

    public final int hashCode()
    {
        // Combines start and end with multiplier 31, consistent with equals comparing both fields.
        return this.start * 31 + this.end;
    }

    public final String toString() {
        return DataClassHelpers.twoIntsToString(this.start, this.end,
            "SetComposingRegionCommand(start=", ", end=", ")");
    }

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    // Clears any composition, then sets the clamped region as the new one.
	@Override
	public final void apply(final tf0 editingBuffer) {
        boolean composing = editingBuffer.d != -1;
        final b81 text = (b81) editingBuffer.f;
        if (composing) {
            editingBuffer.d = -1;
            editingBuffer.e = -1;
        }
        final int clamp =
					LayoutUtils.clamp(this.start, 0,
            text.n());
        // Both ends are clamped to 0..text.n() and passed smaller first: start 8 and end 3 with
        // n() 5 clamp to 5 and 3, giving p(3, 5). Equal clamped ends skip p entirely.
        final int clamp2 = LayoutUtils.clamp(this.end, 0, text.n());
        boolean b1 = clamp == clamp2;
        if (!b1) {
            if (clamp < clamp2) {
                editingBuffer.p(clamp, clamp2);
            }
            else {
                editingBuffer.p(clamp2, clamp);
            }
        }
    }
}
