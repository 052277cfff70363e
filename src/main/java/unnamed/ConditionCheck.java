/*
 * Lazy condition on a StateHolder; kind picks which check invoke runs and returns as a
 * Boolean.
 */
package unnamed;

public final class ConditionCheck implements Action {
    public final byte kind;
    public final StateHolder state;

    public ConditionCheck(StateHolder stateHolder, byte kind) {
        this.kind = kind;
        this.state = stateHolder;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        StateHolder stateHolder = this.state;
        switch (b) {
            case 0:
                // True when the value differs from the target, when the animation has a start time
                // other than Long.MIN_VALUE, or when the pending flag is set.
                return Boolean.valueOf(!GsonHelper.areEqual(stateHolder.valueState.getValue(), stateHolder.target()) || stateHolder.animation.startTime() != Long.MIN_VALUE || ((Boolean) stateHolder.pendingState.getValue()).booleanValue());
            default:
                // Every other id simply defers to the holder's isSettled result.
                return stateHolder.isSettled();
        }
    }
}
