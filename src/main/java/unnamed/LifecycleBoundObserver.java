/*
 * Ties a data observer to an owner's lifecycle. The observer is active while the owner's state is
 * at least STARTED, rechecks that on every lifecycle event, and removes itself from the data
 * source once the owner is destroyed. detach unregisters it from the lifecycle.
 */
package unnamed;

public final class LifecycleBoundObserver extends ObserverEntry implements StateChangeObserver {
    public final LiveDataBase liveData;
    public final ReferenceHolder owner;

    public LifecycleBoundObserver(LiveDataBase liveData, ReferenceHolder owner, DataObserver observer) {
        super(liveData, observer);
        this.liveData = liveData;
        this.owner = owner;
    }

    @Override
    public final void detach() {
        ReferenceHolder lifecycleOwner = owner;
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onStateChanged(ReferenceHolder owner, LifecycleEvent event) {
        ReferenceHolder referenceHolder = this.owner;
        LifecycleState currentState = ((TrackedLifecycle) referenceHolder.getLifecycle()).state;
        if (currentState != LifecycleState.DESTROYED) {
            LifecycleState lastState = null;
            // Repeat until the state stops changing during the active-state update.
            while (lastState != currentState) {
                activeStateChanged(shouldBeActive());
                lastState = currentState;
                currentState = ((TrackedLifecycle) referenceHolder.getLifecycle()).state;
            }
            return;
        }
        // A destroyed owner removes the observer from the data source instead of updating its
        // active state.
        liveData.removeObserver(observer);
    }

    @Override
    public final boolean isOwnedBy(ReferenceHolder owner) {
        // Reference equality, so only the exact owner passed at construction matches.
        return this.owner == owner;
    }

    @Override
    public final boolean shouldBeActive() {
        return ((TrackedLifecycle) owner.getLifecycle()).state.isAtLeast(LifecycleState.STARTED);
    }
}
