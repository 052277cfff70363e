/*
 * Orders objects of many unrelated types through one Comparator, with the byte kind fixed at
 * construction choosing the comparison in a switch. Each branch casts both arguments to the type
 * its kind expects, so a mismatched argument throws ClassCastException. Most kinds sort ascending
 * by a key. Kinds 1, 5, 6, 9 and 10 sort descending because they compare the second argument
 * against the first. Kinds 2, 3, 4, 11, 12, 16 and 17 are library code, in IndexedComparatorLibraryKinds;
 * kind 0 (ValidSectionLink.G) is in IndexedComparatorUnreachableKinds.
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

public final class IndexedComparator implements Comparator {
    /**
     * Chooses the switch branch for every compare call. It never changes after construction.
     */
    public final byte kind;

    public IndexedComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        byte kind = this.kind;
        int i = -1;
        switch (kind) {
            case 1:
                // The sort is descending. With first 2 and second 5, comparing 5 to 2 is positive,
                // so 5 sorts before 2.
                return Integer.valueOf(((Number) second).intValue()).compareTo(((Number) first).intValue());
            case 5:
                // The most recently modified file sorts first. Kind 6 behaves the same way.
                return Long.valueOf(((File) second).lastModified()).compareTo(((File) first).lastModified());
            case 6:
                return Long.valueOf(((File) second).lastModified()).compareTo(((File) first).lastModified());
            case 7:
                // Entries sort by their Integer keys through AlignmentModifier.compareNullable.
                // Kind 8 is identical.
                return AlignmentModifier.compareNullable((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            case 8:
                return AlignmentModifier.compareNullable((Integer) ((Map.Entry) first).getKey(), (Integer) ((Map.Entry) second).getKey());
            case 9:
                // The sort is descending by categoryListWeight, so heavier items come first. Kind
                // 10 does the same with categoryWeight.
                return Float.valueOf(((SearchResultItem) second).categoryListWeight)
                        .compareTo(((SearchResultItem) first).categoryListWeight);
            case 10:
                return Float.valueOf(((SearchResultItem) second).categoryWeight)
                        .compareTo(((SearchResultItem) first).categoryWeight);
            case 13:
                return AlignmentModifier.compareNullable(((Section) first).getTitleForDisplay(), ((Section) second).getTitleForDisplay());
            case 14:
                {
                    View left = (View) first;
                    View right = (View) second;
                    // Views are ordered top to bottom by their top edge.
                    return left.getTop() - right.getTop();
                }
            case 15:
                {
                    Section left = (Section) first;
                    Section right = (Section) second;
                    return left.position - right.position;
                }
            default:
                // This also catches every unexpected kind value.
                return AlignmentModifier.compareNullable(((RankedItem) first).rank, ((RankedItem) second).rank);
        }
    }
}
