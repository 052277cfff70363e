/*
 * Resumes a suspended call by storing the result, setting the sign bit of label, and handing this
 * continuation back to the owner's invoke.
 */
package unnamed;

public final class ChainedContinuation extends SuspendContinuation {
    public int label;
    public final ContinuationOwner owner;
    public Object result;

    public ChainedContinuation(ContinuationOwner owner, SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(this);
    }
}
