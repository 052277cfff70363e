/*
 * App code of IndexedComparator left out of the build: its default kind (RankedItem ranks), which nothing in the tree
 * constructs; RankedItem exists nowhere. Moved verbatim.
 */
package unnamed;

final class IndexedComparatorUnreachableKinds {
    static int compare(byte kind, Object first, Object second) {
        switch (kind) {
            default:
                // This also catches every unexpected kind value.
                return AlignmentModifier.compareNullable(((RankedItem) first).rank, ((RankedItem) second).rank);
        }
    }
}
