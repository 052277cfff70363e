/*
 * State object for a suspended SuspendHelpers.execute call: resuming stores the result, sets
 * label's sign bit and re-enters execute with this object.
 */
package unnamed;

public final class ContinuationImpl extends Continuation3 {
    public int label;
    public Object result;
    public FlowState state;
    public BottomSheetState a;
    public RefreshCallback channel;

    public ContinuationImpl(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendHelpers.execute(null, 0L, this);
    }
}
