/*
 * Collects values from a flow and acts on each one in one of three ways, chosen by kind, with the
 * four untyped slots cast to whatever that branch needs. Kind 0 keeps the latest launched child in
 * a holder and restarts it for each value. Kind 1 starts or stops a text-input session for a node.
 * Any other kind keeps press, hover and focus counters and pushes their state into a drawing node.
 * The slots are cast without checks, so each kind must be built with the matching types in the
 * matching positions.
 */
package unnamed

class ScopedFlowBlock(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Byte
) : ValueCollector {

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val previousJob = first as ValueHolder
                // cancel the block started for the previous value and wait for it before starting the next one
                val job = previousJob.value as TaskHandle?
                if (job != null) {
                    job.cancel(FlowChildCancelledException("Child of the scoped flow was cancelled"))
                    job.join()
                }
                // The new child starts undispatched, so it runs on the calling thread up to its
                // first suspension before emit returns. Its handle is stored so that the next
                // value can cancel it.
                previousJob.value = CoroutineLauncher.launch(
                    second as TaskScope,
                    null,
                    StartMode.UNDISPATCHED,
                    LatestValueBlock(third as LatestTransformFlow, fourth as ValueCollector, value, null),
                    1
                )
            }
            1 -> {
                val booleanValue = value as Boolean
                val state = third as InputState
                val node = first as InputNode
                // A true value starts a session only while the node is attached; a false value, or
                // a detached node, stops any session for it.
                if (booleanValue && node.isAttached()) {
                    InputSessions.start(second as InputService, node, state.getValue(), fourth as InputHandler, state.options)
                } else {
                    InputSessions.stop(node)
                }
            }
            else -> {
                val interaction = value as UiInteraction
                val focusCount = third as IntHolder
                val hoverCount = second as IntHolder
                val pressCount = first as IntHolder
                // Counters rise on start events and fall on end events, so overlapping presses
                // balance out. For example, two starts and one release leave pressCount at 1, and
                // pressed stays true. Other interaction types change no counter.
                if (interaction is PressStarted) {
                    pressCount.value++
                } else if (interaction is PressReleased) {
                    pressCount.value--
                } else if (interaction is PressCancelled) {
                    pressCount.value--
                } else if (interaction is HoverEntered) {
                    hoverCount.value++
                } else if (interaction is HoverExited) {
                    hoverCount.value--
                } else if (interaction is FocusGained) {
                    focusCount.value++
                } else if (interaction is FocusLost) {
                    focusCount.value--
                }
                val pressed = pressCount.value > 0
                val hovered = hoverCount.value > 0
                val focused = focusCount.value > 0
                val node = fourth as IndicationNode
                var changed = false
                if (node.pressed != pressed) {
                    node.pressed = pressed
                    changed = true
                }
                if (node.hovered != hovered) {
                    node.hovered = hovered
                    changed = true
                }
                if (node.focused != focused) {
                    node.focused = focused
                    changed = true
                }
                // Drawing is invalidated only when at least one of the three flags actually
                // changed.
                if (changed) {
                    SubsystemUtil.invalidateDraw(node)
                }
            }
        }
    }
}
