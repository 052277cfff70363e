/*
 * Runs a callback-based producer through the parent paginator, then checks how the producer
 * finished. After the producer block returns, its channel must already be closed for sending.
 * Otherwise the flow throws, telling the caller to end the block with awaitClose so the registered
 * callback is removed on cancellation.
 */
package unnamed

class CallbackChannelFlow(
        val producer: ProducerBlock,
        context: TaskContext,
        capacity: Int,
        overflow: OverflowPolicy,
) : CommentPaginator (producer, context, capacity, overflow) {
    override suspend fun collectTo(scope: ChannelScope) {
        // The check must come after the producer has fully run, because only then is an open
        // channel a sign that awaitClose was never reached.
        super.collectTo(scope)
        if (!scope.channel.isClosedForSend())
            ConfigDispatcher.throwIllegalState("'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                "See callbackFlow API documentation for the details.")
    }

    /**
     * Reconfigured copies keep the same producer, so they perform the same closing check.
     */
    override fun create(context: TaskContext, capacity: Int, overflow: OverflowPolicy): BufferedFlow
            = CallbackChannelFlow(producer, context, capacity, overflow)
}
