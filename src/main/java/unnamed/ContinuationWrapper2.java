/*
 * A continuation object for a suspending call in ActivityTransitions. Each resume stores the
 * result and calls back into the owner's run with this object.
 */
package unnamed;

public final class ContinuationWrapper2 extends Continuation3 {
    public ActionRequest continuationOwner;
    public Object result;
    public int label;
    public final ActivityTransitions owner;
    public SuspendLambda collector;

    public ContinuationWrapper2(ActivityTransitions activityTransitions, Continuation3 completion) {
        super(completion);
        this.owner = activityTransitions;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before re-entering owner.run, and this object is passed as
        // the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.run(null, null, this);
    }
}
