/*
 * A channel flow that keeps a suspending source function and, when collected, runs a
 * CollectSuspendLambda for the collector in a coroutine.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class SuspendingCollector extends ChannelFlowBase {
    public final Function3 source;

    public SuspendingCollector(Function3 source, SuspendFlow flow, et1 scope, int capacity, zs0 context) {
        super(capacity, context, scope, flow);
        this.source = source;
    }

    @Override
    public final CommentPaginator fuse(et1 scope, int capacity, zs0 context) {
        // Fusing keeps the source and producer and only swaps in the new scope, capacity and
        // context.
        return new SuspendingCollector(source, producer, scope, capacity, context);
    }

    @Override
    public final Object collect(Collector collector, Continuation2 continuation) {
        Object result = Coroutines.execute(new CollectSuspendLambda(this, collector, null), continuation);
        // A suspended marker goes back to the caller unchanged; any other result completes with
        // q7a.a.
        return result == pt1.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
