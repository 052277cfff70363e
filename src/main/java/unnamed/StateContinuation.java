/*
 * Continuation for PlaybackStageUtils.await that keeps a stage and a timeout scope between
 * suspensions.
 */
package unnamed;

public final class StateContinuation extends Continuation3 {
    public PlaybackStage L$0;
    public PointerInputTimeoutScope L$1;
    public Object result;
    public int label;

    public StateContinuation(Continuation2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks the call below as a resume rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return PlaybackStageUtils.await(null, null, this);
    }
}
