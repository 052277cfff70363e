/*
 * App code of IndexedComparator left out of the build: kind 0 (ValidSectionLink.G), which nothing in the tree
 * constructs; G is an obfuscated member that no section-link model or its JSON carries. Moved verbatim.
 */
package unnamed;

import com.flipboard.data.models.ValidSectionLink;
import java.util.List;
import kotlin.collections.CollectionsKt;

final class IndexedComparatorUnreachableKinds {
    static int compare(byte kind, Object first, Object second) {
        int i = -1;
        switch (kind) {
            case 0:
                {
                    // The key is the last element of the link's G list. A null list, or a null
                    // result from CollectionsKt.lastOrNull, counts as -1. For example, G of [3,
                    // 7] against a null G compares 7 with -1 and gives a positive result.
                    List list = ((ValidSectionLink) first).G;
                    Integer integer;
                    int intValue;
                    if (list != null && (integer = (Integer) CollectionsKt.lastOrNull(list)) != null) {
                        intValue = integer;
                    } else {
                        intValue = -1;
                    }
                    Comparable comparable = intValue;
                    List list1 = ((ValidSectionLink) second).G;
                    if (list1 != null) {
                        Integer integer1 = (Integer) CollectionsKt.lastOrNull(list1);
                        if (integer1 != null) {
                            // If the second link has no key, i keeps the -1 it was given at its
                            // declaration.
                            i = integer1;
                        }
                    }
                    return comparable.compareTo(i);
                }
        }
        throw new IllegalArgumentException("Unknown comparator kind: " + kind);
    }
}
