/*
 * Loops forever, emitting for each Initial-stage pointer pass whether PointerFilter reports it
 * inactive.
 */
package unnamed

suspend fun PointerInputTimeoutScope.collectStates(sink: StateSink) {
    while (true) {
        val event = awaitPass(PlaybackStage.Initial)
        sink.emit(!PointerFilter.isActive(event))
    }
}
