/*
 * Binds a list of items through a SourceItemBinder built from the same source, and keeps that
 * source in a field.
 */
package unnamed;

import java.util.List;

public final class ListSourceAdapter extends ListAdapterBase {
    public final ItemSource source;

    public ListSourceAdapter(List<? extends Object> items, ItemSource source) {
        super(items, new SourceItemBinder(source, (byte) 3));
        this.source = source;
    }
}
