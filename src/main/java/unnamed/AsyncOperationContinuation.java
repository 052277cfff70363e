/*
 * Resumption frame for AsyncOperation.execute: it stores the resumed result, sets the sign bit of
 * label and re-enters execute with this frame.
 */
package unnamed;

public final class AsyncOperationContinuation extends Continuation3 {
    public final AsyncOperation owner;
    public int label;
    public Object result;

    public AsyncOperationContinuation(AsyncOperation owner, Continuation3 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return owner.execute(null, this);
    }
}
