/*
 * Callback applied to one observer-map entry that steps that observer's state toward the
 * registry's current state, dispatching one lifecycle event per step. Kind 0 moves observers that
 * are ahead of the current state down, and any other kind moves observers that are behind it up.
 * Around each dispatch an extra state is pushed onto the registry's parentStates stack and popped
 * afterward, so nested work can read it.
 */
package unnamed;

import kotlin.Unit;

import java.util.Map;

public final class LifecycleEventResolver implements ActionHandler3 {
    public final byte kind;
    public final LifecycleStateRegistry state;
    public final StateOwner transition;

    public LifecycleEventResolver(LifecycleStateRegistry state, StateOwner transition, byte kind) {
        this.kind = kind;
        this.state = state;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object elem) {
        switch (kind) {
            case 0:
                Map.Entry entry = (Map.Entry) elem;
                entry.getClass();
                StateObserver axViewContainerStatus = (StateObserver) entry.getKey();
                ObserverState cacheStatus = (ObserverState) entry.getValue();
                // The loop ends only when the observer's state reaches currentState,
                // newEventOccurred is set, or the observer leaves the index. Nothing here changes
                // cacheStatus.state, so the loop relies on dispatchEvent to move it.
                while ((cacheStatus.state.compareTo(state.currentState) > 0 && !state.newEventOccurred)) {
                    // An observer that was removed during an earlier dispatch receives no further
                    // events.
                    if (!((ObserverIndex) state.observerMap.index).contains(axViewContainerStatus)) return Unit.INSTANCE;


                    LifecycleEvent.Companion.getClass();
                    final LifecycleEvent event = LifecycleEventMappingKt.downFrom(cacheStatus.state);
                    // When no downward event exists, throwWithPrefix is called with the state that
                    // had none.
                    if (event == null) {
                        DeviceCompatHelper.throwWithPrefix(cacheStatus.state, "no event down from ");
                        return null;
                    }

                    // When moving down, the state pushed is the event's target state, not the
                    // observer's current state.
                    state.parentStates.add(event.getTargetState());
                    cacheStatus.dispatchEvent(transition, event);
                    CollectionUtilsKt.removeLastOrNull(state.parentStates);
                }
                return Unit.INSTANCE;
            default:

                Map.Entry entry2 = (Map.Entry) elem;
                entry2.getClass();
                StateObserver axViewContainerStatus2 = (StateObserver) entry2.getKey();
                ObserverState cacheStatus2 = (ObserverState) entry2.getValue();
                while ((cacheStatus2.state.compareTo(state.currentState) < 0
                        && !state.newEventOccurred)) {
                    if (!((ObserverIndex) state.observerMap.index).contains(axViewContainerStatus2)) return Unit.INSTANCE;

                    // When moving up, the observer's current state is pushed before the event is
                    // looked up, which is the reverse of the downward order.
                    state.parentStates.add(cacheStatus2.state);
                    LifecycleEvent.Companion.getClass();
                    final LifecycleEvent event = LifecycleEventMappingKt.upFrom(cacheStatus2.state);
                    if (event == null) {
                        DeviceCompatHelper.throwWithPrefix(cacheStatus2.state, "no event up from ");
                        return null;
                    }
                    cacheStatus2.dispatchEvent(transition, event);
                    CollectionUtilsKt.removeLastOrNull(state.parentStates);
                }
                return Unit.INSTANCE;
        }

    }
}
