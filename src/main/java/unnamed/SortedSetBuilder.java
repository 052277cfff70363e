/*
 * Builder that gathers elements through the SetBuilder base and turns them into a sorted,
 * duplicate-free SortedArraySet ordered by its comparator.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;

public final class SortedSetBuilder extends SetBuilder {
    public final Comparator comparator;

    public SortedSetBuilder(final Comparator comparator) {
        super(4);
        comparator.getClass();
        this.comparator = comparator;
    }

    @Override
    public final CollectionBuilder add(final Object o) {
        super.addElement(o);
        return this;
    }

    @Override
    public final SetBuilder addElement(final Object o) {
        super.addElement(o);
        return this;
    }

    // Sorts the collected elements, drops duplicates under the comparator and wraps them in a sorted set.
    public final SortedArraySet buildSorted() {
        final Object[] elements = this.elements;
        final int size = this.size;
        final Comparator comparator = this.comparator;
        SortedArraySet result;
        // With nothing added, the result is an empty sorted set that still carries the comparator.
        if (size == 0) {
            result = SortedSets.emptySet(comparator);
        } else {
            int characteristics = SortedSets.characteristics;
            NodeUtil.checkElementsNotNull(size, elements);
            Arrays.sort(elements, 0, size, comparator);
            // Compacts in place after sorting, treating a compare result of 0 as a duplicate; e.g.
            // 3,1,3,2 sorts to 1,2,3,3 and leaves 1,2,3 with unique at 3.
            int unique = 1;
            for (int i = 1; i < size; i++) {
                final Object element = elements[i];
                if (comparator.compare(element, elements[unique - 1]) != 0) {
                    elements[unique] = element;
                    unique++;
                }
            }
            Arrays.fill(elements, unique, size, null);
            // Copies only when under half the array is used; with 16 slots, 5 unique elements are
            // copied, while 10 share the array.
            Object[] array = unique < elements.length / 2 ? Arrays.copyOf(elements, unique) : elements;
            result = new SortedArraySet(ImmutableList.asImmutableList(unique, array), comparator);
        }
        // size follows the deduplicated count and built is set, since the result may share this
        // builder's array.
        this.size = result.elements.size();
        this.built = true;
        return result;
    }

    @Override
    public final ImmutableSetBase build() {
        throw null;
    }
}
