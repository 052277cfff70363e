/*
 * Runs one of three updates on a PlaybackOwner, chosen by kind. Kind 0 returns the negation of
 * stopped, and kind 1 pushes a slice of the current text to the sink and moves the state to the
 * slice end. Any other kind runs the pending task, if there is one.
 */
package unnamed;

import kotlin.Unit;

public final class StateUpdateTask implements Action {
    public final byte kind;
    public final PlaybackOwner owner;

    public StateUpdateTask(PlaybackOwner owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // kind selects which update runs on the owner
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        PlaybackOwner owner = this.owner;
        switch (kind) {
            case 0:
                return !owner.stopped;
            case 1:
                TextRange range = PlaybackOwner.slice(owner.getState().value, Coroutines.clamp(0, owner.getState().value.text.length()));
                owner.sink.accept(range);
                long end = range.end;
                owner.timeOut = new TimeOut(end);
                // The new timeout and the new state both use the slice end, and
                // notifyChanged(true) runs last so listeners see both.
                owner.state = TextRange.copy(owner.state, null, end, 5);
                owner.notifyChanged(true);
                return unit;
            default:
                Action action = owner.pendingTask;
                if (action != null) {
                    action.invoke();
                }
                return unit;
        }
    }
}
