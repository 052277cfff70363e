/*
 * Resume point for a suspended OwnerHolder.runSuspend call: it stores the result, sets label's top
 * bit and re-enters runSuspend with itself as the continuation.
 */
package unnamed;

public final class RecoverContinuation extends SuspendContinuation {
    public int label;
    public ResultHolder resultHolder;
    public final OwnerHolder owner;
    public Object result;

    public RecoverContinuation(final OwnerHolder dependsOnFunction, final SuspendContinuation continuation) {
        super(continuation);
        this.owner = dependsOnFunction;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The top bit marks this call as a resumption, not a fresh start of the state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspend(null, this);
    }
}
