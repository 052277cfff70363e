/*
 * Continuation frame for SuspendTask.execute, with label and savedTask holding suspended state. On
 * resume it stores the value, sets the sign bit of resultLabel and re-enters execute with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends Continuation3 {
    public SuspendTask savedTask;
    public int label;
    public final SuspendTask task;
    public int resultLabel;
    public Object result;

    public SuspendContinuation2(SuspendTask task, Continuation3 continuation) {
        super(continuation);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.task.execute(this);
    }
}
