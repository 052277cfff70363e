/*
 * Collects the pieces of one named node while it is built: the constructor leaves every collection
 * empty and both tokens null, and gives each kind from SlotRegistry.all() its own fresh SlotState,
 * in registry order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class NodeBuilder {
    public final ArrayList children;
    public NodeToken closeToken;
    public final ArrayList extras;
    public final ArrayList fragments;
    public final ArrayList groups;
    public final ArrayList items;
    public final LinkedHashMap namedValues;
    public final String name;
    public final ArrayList keys;
    public final ArrayList slots;
    public int startIndex;
    public NodeToken startToken;

    public NodeBuilder(int i, String str) {
        this.startIndex = i;
        this.name = str;
        this.children = new ArrayList(0);
        this.extras = new ArrayList(0);
        new ArrayList(0);
        this.fragments = new ArrayList();
        this.groups = new ArrayList();
        this.items = new ArrayList(0);
        this.namedValues = new LinkedHashMap(0);
        this.keys = new ArrayList(0);
        Iterable iterable = SlotRegistry.all();
        ArrayList arrayList = new ArrayList(CollectionSizeKt.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ((DefaultSlotKind) it.next()).getClass();
            arrayList.add(new SlotState());
        }
        this.slots = arrayList;
    }
}
