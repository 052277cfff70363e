/*
 * A section's items on disk (ItemCache.itemStore, keyed by remote id): Section.saveSection writes them after a
 * refresh, and getItems reads them back when the section has none in memory.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import flipboard.model.FeedItem;

public final class SectionRepo {
    private static final TypeToken<ArrayList<FeedItem>> ITEMS = new TypeToken<ArrayList<FeedItem>>() {
    };

    public static void save(Section section, boolean withItems) {
        if (withItems) {
            ItemCache.itemStore.getValue().write(new ArrayList<>(section.items), section.toc.getRemoteid());
        }
    }

    public static List<FeedItem> load(String remoteId) {
        Object items = ItemCache.itemStore.getValue().read(remoteId, ITEMS);
        return items == null ? new ArrayList<>() : (List<FeedItem>) items;
    }
}
