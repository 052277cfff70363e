/*
 * State a section list page keeps across its presenters: whether the preselected item was opened
 * (isValid, set by reset), the nav-from value (title), and maps keyed by section of restore
 * positions (params), trackers (headers) and other values (options).
 */
package unnamed

interface CacheStore {
    val isValid: Boolean

    fun reset()

    val title: String
    val params: LinkedHashMap<Any, Any>
    val headers: LinkedHashMap<Any, Any>
    val options: LinkedHashMap<Any, Any>
}
