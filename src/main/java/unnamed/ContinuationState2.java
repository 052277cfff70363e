/*
 * A suspend-state object for a single call on its owner: it keeps the result passed on resume and
 * then calls the owner's continueSuspend again with itself as the continuation.
 */
package unnamed;

public final class ContinuationState2 extends Continuation3 {

    public long savedValue;
    public Object result;
    public int resultState;
    public final ContinuationOwner owner;

    public ContinuationState2(ContinuationOwner flowCollectedObj, Continuation3 completion) {
        super(completion);
        this.owner = flowCollectedObj;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of resultState while keeping the lower bits, marking this call as a
        // resume.
        this.resultState |= Integer.MIN_VALUE;
        // Zero and null are passed as arguments, so anything needed to resume must come from this
        // object's fields.
        return this.owner.continueSuspend(0L, null, this);
    }
}
