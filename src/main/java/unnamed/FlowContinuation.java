/*
 * Holds FlowStateHandler.handle's state across a suspension, with a long and two objects.
 */
package unnamed;

public final class FlowContinuation extends Continuation3 {
    public long J$0;
    public FlowState L$0;
    public Action L$1;
    public Object result;
    public final FlowStateHandler this$0;
    public int label;

    public FlowContinuation(FlowStateHandler handler, Continuation3 completion) {
        super(completion);
        this.this$0 = handler;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks label as a resumption before handle is re-entered with this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handle(0L, null, this);
    }
}
