/*
 * Library code that the original build merged into IndexedComparator: orderings of a priority
 * queue's entries (kind 2), Room's column and index info (11, 12), sortable items (16) and
 * staggered-grid layout params (17), color-space errors (3) and features (4). Left out of the build because it needs the libraries'
 * internals; nothing in the app constructs these kinds.
 */
package unnamed;

import android.view.View;
import com.flipboard.data.models.ValidSectionLink;
import flipboard.model.SearchResultItem;
import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;

final class IndexedComparatorLibraryKinds {
    static int compare(byte kind, Object first, Object second) {
        int i = -1;
        switch (kind) {
            case 3:
                throw ColorSpaceHelper.createException(second);
            case 4:
                {
                    ((Feature) second).getClass();
                    Comparable comparable = 0;
                    ((Feature) first).getClass();
                    return comparable.compareTo(comparable);
                }
            case 2:
                {
                    PrioritizedEntry left = (PrioritizedEntry) first;
                    PrioritizedEntry right = (PrioritizedEntry) second;
                    // Lower priority sorts first.
                    return left.priority - right.priority;
                }
            case 11:
                return AlignmentModifier.compareNullable(((ColumnInfo) first).value, ((ColumnInfo) second).value);
            case 12:
                return AlignmentModifier.compareNullable(((IndexInfo) first).value, ((IndexInfo) second).value);
            case 16:
                {
                    SortableItem left = (SortableItem) first;
                    SortableItem right = (SortableItem) second;
                    return left.index - right.index;
                }
            case 17:
                {
                    View left = (View) first;
                    View right = (View) second;
                    IndexedLayoutParams leftParams = (IndexedLayoutParams) left.getLayoutParams();
                    IndexedLayoutParams rightParams = (IndexedLayoutParams) right.getLayoutParams();
                    // Views whose fullSpan flags differ are ordered by the flag alone. If left is
                    // full span and right is not, i becomes 1 and left goes after. In the reverse
                    // case i stays -1 and left goes first. When both flags match, the two indexes
                    // decide the order.
                    boolean fullSpan = leftParams.fullSpan;
                    if (fullSpan != rightParams.fullSpan) {
                        if (fullSpan) {
                            i = 1;
                        }
                    } else {
                        i = leftParams.index - rightParams.index;
                    }
                    return i;
                }
        }
        return 0;
    }
}
