/*
 * Flattens the paginator's item pool (SectionPaginator.createFavoriteCover, kind 3): an item with
 * children yields them and is collected into parents; any other item yields itself.
 */
package unnamed;

import flipboard.model.FeedItem;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PoolItemFlattener implements Function1<FeedItem, Iterable<FeedItem>> {
    public final List<FeedItem> parents;
    public final byte kind;

    public PoolItemFlattener(List<FeedItem> parents, byte kind) {
        this.parents = parents;
        this.kind = kind;
    }

    @Override
    public Iterable<FeedItem> invoke(FeedItem item) {
        List<FeedItem> children = item.getItems();
        if (children == null || children.isEmpty()) {
            return Collections.singletonList(item);
        }
        parents.add(item);
        return children;
    }
}
