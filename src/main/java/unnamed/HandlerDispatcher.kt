/*
 * Holds registered handlers and passes each dispatched point to them one after another.
 */
package unnamed

class HandlerDispatcher {
    val handlers = HandlerList(arrayOfNulls<ListenerHolderFragment>(16))

    // Passes the point to every registered handler in turn, suspending on each one.
    suspend fun dispatch(h: Point2) {
        // Items and size are read once, before any suspension.
        val items = handlers.items
        val size = handlers.size
        for (i in 0 until size) {
            val handler = items[i] as ListenerHolderFragment
            HandlerSupport.deliver(handler, EmitterWrapper(h, 19))
        }
    }
}
