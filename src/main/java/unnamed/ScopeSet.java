/*
 * Set of scopes held weakly; prune drops scopes that were collected, and EMPTY holds none.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ScopeSet {
    public static final ScopeSet EMPTY = new ScopeSet();

    public final Store store = new Store();

    public static final class Store {
        public final ArrayList<WeakReference<Object>> entries = new ArrayList<>();
        public int count;

        public void prune() {
            for (Iterator<WeakReference<Object>> it = entries.iterator(); it.hasNext(); ) {
                if (it.next().get() == null) {
                    it.remove();
                }
            }
            count = entries.size();
        }
    }
}
