/*
 * Looks up items by name, and builds a loader that runs a given request against this source on the
 * default task runner.
 */
package unnamed;

import java.util.List;

public interface ItemSource {

    DefaultItemSource DEFAULT_INSTANCE = new DefaultItemSource();

    default ItemLoader createLoader(ItemRequest request) {
        return new ItemLoader(TaskRunner.DEFAULT, this, request);
    }

    List findItems(String name);
}
