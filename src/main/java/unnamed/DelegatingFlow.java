/*
 * Presents a Mutex as a flow: collect passes straight through to it, and fuse hands this wrapper
 * to Preconditions.fuse with the requested scope, capacity and overflow policy.
 */
package unnamed;

public final class DelegatingFlow implements ArRoot, SuspendFlow, FlowTrait {
    public final ArRoot delegate;

    private final JobHandle job;

    public DelegatingFlow(Mutex mutex, JobInstance job) {
        this.delegate = mutex;
        this.job = job;
    }

    @Override
    public final Object collect(Collector collector, Continuation2 continuation) {
        return this.delegate.collect(collector, continuation);
    }

    @Override
    public final SuspendFlow fuse(CoroutineScope scope, int capacity, OverflowPolicy onBufferOverflow) {
        return Preconditions.fuse(this, scope, capacity, onBufferOverflow);
    }
}
