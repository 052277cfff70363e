/*
 * Continuation frame for a suspending call. invokeSuspend stores the resumed result, sets the sign
 * bit of label, and re-enters CoroutineUtils.resumeWithNull with this frame.
 */
package unnamed;

public final class SuspendResultContinuation extends Continuation3 {
    public PointerInputTimeoutScope job;
    public Object result;
    public int label;

    public SuspendResultContinuation(Continuation2 continuation2) {
        super(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CoroutineUtils.resumeWithNull(null, this);
    }
}
