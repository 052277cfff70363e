/*
 * Continuation frame for SuspendOwner.continueInvoke. On resume it saves the incoming value in
 * result, sets the top bit of label, and calls continueInvoke again with two null arguments and
 * itself, returning whatever that call returns.
 */
package unnamed;

public final class OwnerContinuation extends Continuation3 {
    public final SuspendOwner owner;
    public boolean flag;
    public Object result;
    public int label;

    public OwnerContinuation(SuspendOwner suspendOwner, Continuation3 continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.continueInvoke(null, null, this);
    }
}
