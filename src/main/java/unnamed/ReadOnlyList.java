/*
 * Wraps the ArrayList in an unmodifiable view, so later changes to the list still show through
 * items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReadOnlyList extends ListBase {
    public final List items;

    public ReadOnlyList(ArrayList list) {
        this.items = Collections.unmodifiableList(list);
    }
}
