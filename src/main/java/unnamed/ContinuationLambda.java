/*
 * A one-argument suspend lambda whose body is picked by taskType. Four bodies act on a
 * SectionState held in state, and the fifth calls a thunk. invoke2 takes the completion, builds a
 * fresh instance bound to it through create, and runs invokeSuspend on that instance with Unit, so
 * each call starts from a new instance.
 */
package unnamed;

import kotlin.Unit;

public final class ContinuationLambda extends SuspendLambda implements ActionHandler3 {

    public final byte taskType;
    public final Object state;

    public ContinuationLambda(byte taskType, Continuation2 completion, Object target) {
        // Arity 1: the only argument is the completion continuation.
        super(1, completion);
        this.taskType = taskType;
        this.state = target;
    }


    @Override
    public final Continuation2 create(Continuation2 completion) {
        // Copies taskType and state onto a new instance. Any taskType outside 0 to 3 becomes 4,
        // which still selects the default body.
        Object target = this.state;
        switch (taskType) {
            case 0:
                return new ContinuationLambda((byte)0, completion, (target));
            case 1:
                return new ContinuationLambda((byte)1, completion, (target));
            case 2:
                return new ContinuationLambda((byte)2, completion, (target));
            case 3:
                return new ContinuationLambda((byte)3, completion, (target));
            default:
                return new ContinuationLambda((byte)4, completion, (target));
        }
    }

    @Override
    public final Object invoke2(Object object) {
        switch (taskType) {
            case 0:
                return ((ContinuationLambda) this.create((Continuation2) object)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ContinuationLambda) this.create((Continuation2) object)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ContinuationLambda) this.create((Continuation2) object)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((ContinuationLambda) this.create((Continuation2) object)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ContinuationLambda) this.create((Continuation2) object)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit done;
        switch (taskType) {
            case 0:
                // Each body first rethrows if result carries a failure, and only then touches
                // state.
                ResultUtils.throwOnFailure(result);
                ((SectionState) this.state).active = false;
                done = Unit.INSTANCE;
                return done;
            case 1:
                ResultUtils.throwOnFailure(result);
                ((SectionState) this.state).refresh();
                done = Unit.INSTANCE;
                return done;
            case 2:
                ResultUtils.throwOnFailure(result);
                SectionState sectionState = (SectionState) this.state;
                // Reapplies the section's current active value through apply.
                sectionState.apply(((SectionState) this.state).active);
                done = Unit.INSTANCE;
                return done;
            case 3:
                ResultUtils.throwOnFailure(result);
                ((SectionState) this.state).reset();
                done = Unit.INSTANCE;
                return done;
            // In the default case state must be a ThunkInvoker2, and its return value is returned
            // instead of Unit.
            default:
                ResultUtils.throwOnFailure(result);
                ThunkInvoker2 thunk = (ThunkInvoker2) this.state;
                return thunk.invoke();
        }
    }
}
