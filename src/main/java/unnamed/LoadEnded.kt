/*
 * Section event: a feed update reached the end of its stream.
 */
package unnamed

class LoadEnded(wasAutoRefresh: Boolean) : AbstractOption(wasAutoRefresh)
