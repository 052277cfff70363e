/*
 * Holds one page's state: a version number, item lists, a map kept in insertion order and one
 * SourceState per source type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class PageState {
    public int version;

    public final ArrayList items;

    public final ArrayList addedItems;

    public final LinkedHashMap itemsByKey;

    public final ArrayList removedItems;

    public final ArrayList sourceStates;

    public PageState(int i) {
        this.version = i;
        this.items = new ArrayList<>();
        this.addedItems = new ArrayList<>(0);
        this.itemsByKey = new LinkedHashMap<>(0);
        this.removedItems = new ArrayList<>(0);
        Iterable all = SourceTypes.getAll();
        // Initial capacity comes from CollectionUtils.sizeOrDefault with 10 as the fallback.
        ArrayList arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(all, 10));
        // One fresh state per known source type
        for (SourceType sourceType : (Iterable<SourceType>) all) {
            // Each state is built without reference to its type, so states line up with types only
            // by position in the iteration order of SourceTypes.getAll.
            arrayList.add(new SourceState());
        }
        this.sourceStates = arrayList;
    }
}
