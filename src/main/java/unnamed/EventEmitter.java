/*
 * Publishes DecayAnimationSpec events through a flow created with capacity 1 and DROP_OLDEST.
 */
package unnamed;

import kotlin.Unit;

public final class EventEmitter {
    public final Mutex flow;

    public EventEmitter() {
        this.flow = Preconditions.newFlow(1, OverflowPolicy.DROP_OLDEST);
    }

    /**
     * The suspend marker is passed back unchanged so the caller suspends; any other result is
     * turned into Unit.
     */
    public final Object emit(final DecayAnimationSpec eventBase, final Continuation2 continuation) {
        final Object result = this.flow.emit(eventBase, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * The result of tryEmit is discarded, so callers can't tell whether the event was taken.
     */
    public final void tryEmit(final DecayAnimationSpec eventBase) {
        this.flow.tryEmit(eventBase);
    }
}
