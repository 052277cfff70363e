/*
 * Record for a named block with an index, a count, a source, an item list that starts empty, and
 * one fresh observer entry for each registered observer item.
 */
package unnamed;

import java.util.ArrayList;

public final class ContentBlock {
    public int index;
    public final ArrayList items = new ArrayList(1);
    public final ArrayList observers;
    public final int count;
    public final String name;
    public final ContentSource source;

    public ContentBlock(int i, String str, int i2, ContentSource contentSource) {
        // index is the only field that can change after construction.
        this.index = i;
        this.name = str;
        this.count = i2;
        this.source = contentSource;
        ObserverItem.INSTANCE.getClass();
        Iterable all = ObserverRegistry.all();
        // The list is pre-sized from the registry size, using sizeOrDefault's default of 10, and
        // gets one new ObserverEntry per registered item.
        ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault(all, 10));
        for (ObserverItem observerItem : (Iterable<ObserverItem>) all) {
            ((ObserverHandle) observerItem).getClass();
            arrayList.add(new ObserverEntry());
        }
        this.observers = arrayList;
    }
}
