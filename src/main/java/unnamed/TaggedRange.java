/*
 * An immutable range from start to end that carries an item and a string tag and is compared by
 * all four fields. copy builds a variant that keeps start and tag.
 */
package unnamed;

public final class TaggedRange {
    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    public TaggedRange(int start, int end, Object item, String tag) {
        this.item = item;
        this.start =  start;
        this.end = end;
        this.tag = tag;
        // The fields are assigned before the check, and start equal to end passes it.
        final boolean b = start <= end;
        if (!b) {
            Checks.fail("Reversed range is not supported");
        }
    }

    public TaggedRange(int start, int end, Object item) {
        this(start, end, item, "");
    }

    public static TaggedRange copy(
			TaggedRange taggedRange,
			RangeItem newItem,
			int newEnd,
			int flags
	) {
        // Flag bit 1 keeps the old item and bit 4 keeps the old end; otherwise newItem and newEnd
        // are used. Flags 5 gives an equal copy, and flags 0 replaces both.
        Object item = (flags & 1) != 0 ? taggedRange.item : newItem;

		int first =
			taggedRange.start;

		return new TaggedRange(
				first,
				(flags & 4) != 0 ? taggedRange.end : newEnd,
				item,
				taggedRange.tag
		);
    }

    public final boolean equals(final Object that) {
        boolean b = true;
        if (this == that) {
            return b;
        }
        if (!(that instanceof TaggedRange)) {
            return b = false;
        }
        final TaggedRange taggedRange = (TaggedRange) that;
        if (!GsonHelper.equalsNullable(this.item, taggedRange.item)) {
            return false;
        }
        if (this.start != taggedRange.start) {
            return false;
        }
        if (this.end != taggedRange.end) {
            return false;
        }
        if (!GsonHelper.equalsNullable(this.tag, taggedRange.tag)) {
            return false;
        }
        return b;
    }

    /**
     * Mixes item, start and end with multiplier 31 through hashStep and then adds the tag's hash;
     * a null item contributes 0.
     */
    public final int hashCode() {
        Object item = this.item;
        int hashCode = (item != null ? item.hashCode() : 0) * 31;
        int startHash = DataClassHelpers.hashStep(this.start, hashCode, 31);
        int endHash = DataClassHelpers.hashStep(this.end, startHash, 31);
        return this.tag.hashCode() + endHash;
    }

    public final String toString() {
        return "Range(item=" + this.item + ", start=" + this.start +
            ", end=" + this.end + ", tag=" + this.tag + ")";
    }
}
