/*
 * Runs one of two suspend lambdas, chosen by mode, that start collecting the producer flow. The
 * first call to invokeSuspend sets up the collection; any later resumption rethrows a failed
 * result or returns Unit. Mode 0
 * seeds a fresh FlowState and collects through a SuspendStateMachine that wraps the scope function
 * and the Collector. Any other mode wraps the ChannelSource in a ChannelAdapter and goes through
 * ItemOrder.collectWith. Each call to invoke makes a new instance, so the resumed flag and input
 * are never shared between runs.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// One class backs two suspend lambdas; mode 0 collects into a Collector, any other mode into a ChannelSource.
class CollectorSuspendLambda(
    val producer: SuspendFlow,
    val scope: SuspendFunction3,
    completion: Continuation2?,
    val mode: Byte
) : SuspendLambda(2, completion), SuspendFunction2 {
    /**
     * Set before collection starts, so a resumption after COROUTINE_SUSPENDED skips setup and
     * completes with Unit, or rethrows a failed result.
     */
    var resumed = false
    /**
     * Argument bound by create; invokeSuspend casts it to Collector in mode 0 and to ChannelSource
     * otherwise.
     */
    var input: Any? = null

    /**
     * Copies producer and scope into a new instance of the same mode and stores the argument as
     * its input.
     */
    override fun create(value: Any?, completion: Continuation2): Continuation2 =
        when (mode.toInt()) {
            0 -> CollectorSuspendLambda(producer, scope, completion, 0).also { it.input = value }
            else -> CollectorSuspendLambda(producer, scope, completion, 1).also { it.input = value }
        }

    /**
     * Casts fail with ClassCastException if the first argument does not match the mode's expected
     * type.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (mode.toInt()) {
            0 -> (create(p1 as Collector, p2 as Continuation2) as CollectorSuspendLambda).invokeSuspend(Unit)
            else -> (create(p1 as ChannelSource, p2 as Continuation2) as CollectorSuspendLambda).invokeSuspend(Unit)
        }

    override fun invokeSuspend(result: Any?): Any? {
        if (resumed) {
            ResultUtils.throwOnFailure(result)
            return Unit
        } else {
            when (mode.toInt()) {
                0 -> {
                    val c = input as Collector
                    // Each run starts from VectorFactory.initialValue rather than any earlier
                    // state.
                    val state = FlowState().also { it.value = VectorFactory.initialValue }
                    val machine = SuspendStateMachine(state, scope, c, 4)
                    resumed = true
                    if (producer.collect(machine, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }

                else -> {
                    val c = input as ChannelSource
                    val adapter = ChannelAdapter(c)
                    val p = SuspendLambdaState(scope, adapter, null, 23)
                    resumed = true;
                    if (ItemOrder.collectWith(producer, p, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
            }
        }
        return Unit
    }
}
