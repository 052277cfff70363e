/*
 * Continuation frame for SuspendTask.execute. On resume it stores the result, sets the sign bit of
 * label and calls execute again with this frame.
 */
package unnamed;

public final class SuspendTaskContinuation extends Continuation3 {
    public ActionResult collector;
    public Object result;
    public final SuspendTask owner;
    public int label;

    public SuspendTaskContinuation(SuspendTask owner, Continuation3 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the top bit and keeps the lower bits of label.
        this.label = this.label | Integer.MIN_VALUE;
        return this.owner.execute(null, false, this);
    }
}
