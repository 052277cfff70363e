/*
 * A request to show one page (row) of a section's list (MultiTypeDispatcher kind 19): by index alone, or by index with
 * data for that page.
 */
package unnamed

open class PageEvent(@JvmField val index: Int)

class PageEventAtIndex(index: Int) : PageEvent(index)

class PageEventWithData(index: Int, @JvmField val extra: Any?) : PageEvent(index)
