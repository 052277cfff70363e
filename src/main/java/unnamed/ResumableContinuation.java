/*
 * Continuation that keeps a step, flow state and result while a suspended call waits, and on
 * resumption hands itself back to owner.resume.
 */
package unnamed;

public final class ResumableContinuation extends Continuation3 {
    public Step step;
    public FlowState flow;
    public Object result;
    public final Weak owner;

    public int label;

    public ResumableContinuation(Weak weak, Continuation3 continuation) {
        super(continuation);
        this.owner = weak;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its low bits, before passing this continuation
        // to owner.resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
