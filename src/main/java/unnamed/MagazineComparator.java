/*
 * Orders the magazine picker's magazines (MultiSuspendLambda kind 7), the kind fixed at construction choosing the
 * order: 26 by title from A to Z, 27 the most recently flipped into first (RecentMagazines, keyed by the magazine's
 * target), 28 by title from Z to A. Titles are compared without regard to case.
 */
package unnamed;

import com.flipboard.data.models.Magazine;

import java.util.Comparator;

public final class MagazineComparator implements Comparator {
    public final byte kind;

    public MagazineComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        Magazine a = (Magazine) first;
        Magazine b = (Magazine) second;
        switch (kind) {
            case 26:
                return a.getTitle().compareToIgnoreCase(b.getTitle());
            case 27:
                RecentMagazineStore store = RecentMagazines.store.getValue();
                return Long.compare(store.lastUsed(b.getId()), store.lastUsed(a.getId()));
            default:
                return b.getTitle().compareToIgnoreCase(a.getTitle());
        }
    }
}
