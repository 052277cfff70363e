/*
 * Continuation frame for owner.resume. When resumed, it stores the result, sets the sign bit of
 * state, and calls resume again with itself as the continuation. It returns whatever that call
 * returns, which may be the suspension marker.
 */
package unnamed;

public final class CoroutineResumeState extends Continuation3 {
    public int state;
    public final SuspendingSource owner;
    public Object result;

    public CoroutineResumeState(SuspendingSource owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        Object v = this.owner.resume(null, this);
        return v;
    }
}
