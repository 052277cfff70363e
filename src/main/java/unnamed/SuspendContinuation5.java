/*
 * Resumption frame for SuspendOwner: invokeSuspend stores the resumed value, sets the sign bit of
 * label, then re-enters owner.suspendInline with this same frame.
 */
package unnamed;

public final class SuspendContinuation5 extends Continuation3 {
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendContinuation5(SuspendOwner suspendOwner, Continuation3 completion) {
        super(completion);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.suspendInline(this);
    }
}
