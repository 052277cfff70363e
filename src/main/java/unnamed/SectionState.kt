/*
 * Holds a section's load flag, source name and three mutable maps, and exposes them through the
 * ValueMapState and CacheStore properties.
 */
package unnamed

class SectionState(
    val store: BranchProvider,
    val settings: AppSessionManager
) : ValueMapState(), CacheStore {
    var loaded = false
    val itemMap = LinkedHashMap<Any, Any>()
    /**
     * This is what title returns until something assigns another name.
     */
    var sourceName = "unknown"
    val counts = LinkedHashMap<Any, Any>()
    val cache = LinkedHashMap<Any, Any>()
    var navFrom: String by this::sourceName
    val sessionManager get() = settings
    val branchLinkHandler get() = store
    /** Set once an item of the section was opened, so at most one is. */
    var itemOpened = false

    override fun isValid(): Boolean = loaded

    /**
     * reset sets loaded to true, which is what makes isValid report true. Before the first reset,
     * isValid is false.
     */
    override fun reset() {
        loaded = true
    }

    override fun getTitle(): String = sourceName
    override fun getParams(): LinkedHashMap<Any, Any> = itemMap
    override fun getHeaders(): LinkedHashMap<Any, Any> = counts
    override fun getOptions(): LinkedHashMap<Any, Any> = cache
}
