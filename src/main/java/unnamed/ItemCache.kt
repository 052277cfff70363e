/*
 * The on-disk caches of sections: feed items, sidebar groups and section meta, each a DiskCache directory keyed by
 * the section's remote id, opened on first use.
 */
package unnamed

object ItemCache {
    @JvmField
    val itemStore: Lazy<DiskCache> = lazy { IndexedValueProvider(12).invoke() as DiskCache }

    @JvmField
    val sidebarStore: Lazy<DiskCache> = lazy { IndexedValueProvider(13).invoke() as DiskCache }

    @JvmField
    val metaStore: Lazy<DiskCache> = lazy { IndexedValueProvider(14).invoke() as DiskCache }

    /** Drops what is stored for the section, so it is loaded from the server again. */
    @JvmStatic
    fun invalidate(section: Section) {
        val remoteId = section.toc.remoteid
        itemStore.value.remove(remoteId)
        sidebarStore.value.remove(remoteId)
        metaStore.value.remove(remoteId)
    }
}
