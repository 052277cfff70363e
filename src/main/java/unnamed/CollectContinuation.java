/*
 * Continuation frame that, when resumed, stores the result, sets the sign bit of state, and calls
 * suspendDelay with zero delay and itself as the continuation.
 */
package unnamed;

public final class CollectContinuation extends Continuation3 {

    public CollectContinuation(Continuation2 continuation) {
        super(continuation);
    }

    public int state;
    public FlowState flow;
    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state = state | Integer.MIN_VALUE;
        return LayoutUtils.suspendDelay(0L, null,
                this);
    }
}
