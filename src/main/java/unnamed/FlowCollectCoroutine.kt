/*
 * collectSourceEmission wraps the source in a SourceEmission before emitting it, while emitSource
 * emits the source unchanged.
 */
package unnamed

suspend fun collectSourceEmission(source: FlowSource, emitter: EventEmitter): Unit =
        emitter.emit(SourceEmission(source))

suspend fun emitSource(source: FlowSource, emitter: EventEmitter) {
    emitter.emit(source)
}
