/*
 * Receives the new contents of a string-set setting after a debug dialog added an entry to it.
 */
package unnamed

fun interface LayoutNavBarAction {
    fun invoke(values: Set<String>)
}
