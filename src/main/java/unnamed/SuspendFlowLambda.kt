/*
 * Both branches collect the same events. Only the code passed to ValueCollector differs: 0 for a
 * zero variant and 1 for any other value.
 */
package unnamed

/**
 * Suspend block that passes the emitter's events to a collector writing into the given sink;
 * the variant selects the collector's behaviour.
 */
fun suspendFlowLambda(emitter: EventEmitter, sink: ValueSink, variant: Byte): suspend ot1.() -> Unit {
    if (variant.toInt() == 0) {
        return { cy8.n(emitter.events, ValueCollector(sink, 0)) }
    }
    return { cy8.n(emitter.events, ValueCollector(sink, 1)) }
}
