/*
 * Holds shared default instances and two helpers: createChannel wraps its arguments unchanged in a
 * ChannelNode, and awaitElapsed runs an ElapsedStep exclusively at default priority.
 */
package unnamed

object ChannelFactory {
    val defaultFactory = DefaultFactory()
    val defaultBuffer = BufferSpec(1.toByte())
    val sharedState = SharedState()

    fun createChannel(
        onBufferOverflow: OverflowPolicy,
        capacity: Capacity,
        coroutineScope: Boolean,
        isMainThread: Boolean,
        interest: ClearableHolder
    ): LayoutMode =
        ChannelNode(onBufferOverflow, capacity, coroutineScope, isMainThread, interest)

    /* Runs the step with default priority and converts the accumulated progress. */
    suspend fun awaitElapsed(delegate: TimeRangeDelegate, target: Long): OffsetValue {
        // ElapsedStep writes into this holder during runExclusive, so it is read only after that
        // call returns and is then converted by toOffset.
        val progress = FloatHolder()
        delegate.runExclusive(Priority.Default, ElapsedStep(delegate, target, progress, null))
        return OffsetValue(delegate.toOffset(progress.value))
    }
}
