/*
 * Scope of a producer coroutine; invokeOnClose registers what runs once its channel closes.
 */
package unnamed

interface ProducerScopeHandle {
    fun invokeOnClose(handler: (Throwable?) -> Unit)
}
