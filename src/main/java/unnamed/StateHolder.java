/*
 * A value that moves to a target: its current value, the target, its animation and whether a change
 * is pending. ConditionCheck reads whether it is still moving or settled.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public final class StateHolder {
    public final MutableState valueState;
    public final MutableState pendingState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final StateAnimation animation = new StateAnimation();
    private Object target;

    public StateHolder(Object value) {
        valueState = SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
        target = value;
    }

    public final Object target() {
        return target;
    }

    /** Settled: at its target, with no animation running and no change pending. */
    public final Boolean isSettled() {
        return GsonHelper.areEqual(valueState.getValue(), target) && animation.startTime() == Long.MIN_VALUE
                && !((Boolean) pendingState.getValue()).booleanValue();
    }
}
