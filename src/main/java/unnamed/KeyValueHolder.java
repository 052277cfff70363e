/*
 * Pairs a list with a map. EMPTY shares the immutable empty collections, so adding to either of
 * its members throws.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class KeyValueHolder {
    public final Map values;
    public static final KeyValueHolder EMPTY = new KeyValueHolder(Collections.EMPTY_LIST, Collections.EMPTY_MAP);
    public final List items;

    public KeyValueHolder(List items, Map values) {
        this.values = values;
        this.items = items;
    }
}
