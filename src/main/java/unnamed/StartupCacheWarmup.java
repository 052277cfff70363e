/*
 * Background start-up work of AppSessionManager.initialize (kind 14): opens the item, meta and
 * sidebar disk caches on an IO thread so the first feed load does not open them on the main thread.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Action;

public final class StartupCacheWarmup implements Action {
    public final byte kind;

    public StartupCacheWarmup(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ItemCache.itemStore.getValue();
        ItemCache.metaStore.getValue();
        ItemCache.sidebarStore.getValue();
    }
}
