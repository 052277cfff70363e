/*
 * Resume point for ContinuationInvoker.processSuspend: it stores the result, sets label's top bit
 * and re-enters processSuspend with itself.
 */
package unnamed;

public final class ProcessContinuation extends SuspendContinuation {
    public int label;
    public final ContinuationInvoker owner;
    public Object result;

    public ProcessContinuation(final ContinuationInvoker histogramObserveOperator, final ContinuationHandle continuation) {
        super(continuation);
        this.owner = histogramObserveOperator;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The top bit tells processSuspend that this is a resumed call, not a new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.processSuspend(null, this);
    }
}
