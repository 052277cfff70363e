/*
 * Runs one press or state job chosen by kind, reusing the private constructor's fields for each
 * job. Kind 0 waits and then emits a press and its release, kind 1 runs a node's pending block and
 * then an update, and other kinds replace a stored press.
 */
package unnamed

class ValueStateTask private constructor(
    private val kind: Byte,
    val target: Any?,
    val position: Long,
    val sink: Any?,
    var node: Any?,
) {
    /**
     * For kind 1, target holds the updater, sink holds the update and node holds the node.
     */
    constructor(node: TransitionNode, position: Long, updater: StateUpdater, update: StateUpdate) :
        this(1, updater, position, update, node)

    constructor(target: Any?, position: Long, emitter: InteractionEmitter?, kind: Byte) :
        this(kind, target, position, emitter, null)

    suspend fun invoke() {
        when (kind) {
            0.toByte() -> {
                val emitter = sink as InteractionEmitter
                (target as PressAwaiter).await()

                val press = PressStarted(position)
                val release = PressReleased(press)
                emitter.emit(press)
                emitter.emit(release)
            }
            1.toByte() -> {
                (node as TransitionNode).pendingBlock?.invoke()

                (target as StateUpdater).update(sink as StateUpdate)
            }
            else -> {
                val emitter = sink as InteractionEmitter?
                val state = target as ValueHolder

                // Cancel the previous press before starting a new one.
                val current = state.value as PressStarted?
                if (current != null) {
                    emitter?.emit(PressCanceled(current))
                    state.value = null
                }

                // The new press is stored so the next call can cancel it. With a null emitter the
                // state still changes, but nothing is emitted.
                val press = PressStarted(position)
                emitter?.emit(press)

                state.value = press
            }
        }
    }
}
