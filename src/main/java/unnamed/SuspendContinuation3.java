/*
 * Holds the suspended state of the collector's collect call between resumptions. invokeSuspend
 * stores the resumed value in result, sets the sign bit of label and re-enters collect with this
 * same object, so collect can tell a resumption apart from a first call. savedContext keeps the
 * collector context across the suspension.
 */
package unnamed;

public final class SuspendContinuation3 extends Continuation3 {
    public CollectorContext savedContext;
    public Object result;
    public int label;
    public final SuspendingCollector collector;

    public SuspendContinuation3(SuspendingCollector collector, Continuation3 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this call as a resumption of the suspended collector
        this.label |= Integer.MIN_VALUE;
        return this.collector.collect(this);
    }
}
