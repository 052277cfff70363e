/*
 * Reacts to a press in two stages. It first launches a task with the press position, then suspends
 * until the press ends. It then launches a second task with whether the release was normal. Both
 * tasks run in the given scope and share the same state and sink.
 */
package unnamed

class ProgressFlowCollector(
    val scope: CoroutineScopeRef,
    val state: MutableState,
    val sink: EventEmitter
) {
    suspend fun invoke(pressScope: PressScope, position: LongValue): Any? {
        val currentPosition = position.value
        // The task is launched rather than awaited, so waiting for the release starts right away.
        AppPrefsHub.launch(
            scope,
            null,
            null,
            PositionStateTask(
                state, currentPosition, sink,
                null, 2
            ),
            3
        )
        // Waits until the press ends and reports whether it was released normally
        val released = pressScope.awaitRelease()
        AppPrefsHub.launch(
            scope,
            null,
            null,
            FlagStateTask(
                state,
                released,
                sink,
                null
            ),
            3
        )
        return Unit
    }
}
