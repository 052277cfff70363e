/*
 * Section event: a feed update reached the end of its stream, or failed with error.
 */
package unnamed

class LoadEnded @JvmOverloads constructor(wasAutoRefresh: Boolean, @JvmField val error: Throwable? = null) : AbstractOption(wasAutoRefresh)
