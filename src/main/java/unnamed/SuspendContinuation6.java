/*
 * Resume point for FlowHolder.process: it stores the resumed result, sets the top bit of label,
 * and calls process again with itself as the continuation.
 */
package unnamed;

public final class SuspendContinuation6 extends Continuation3 {
    public Object result;
    public int label;
    public final FlowHolder this$0;

    public SuspendContinuation6(FlowHolder flowHolder, Continuation3 continuation) {
        super(continuation);
        this.this$0 = flowHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(null, null, 0, 0, null, this);
    }
}
