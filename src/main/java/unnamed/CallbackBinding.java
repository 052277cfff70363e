/*
 * Links an observer to a source that holds a reference to its current binding. Changes are
 * forwarded only while that reference still points to this binding, so a replaced binding stops
 * notifying its observer.
 */
package unnamed;

public final class CallbackBinding {

    public final StateHolder3 sourceRef;
    public final ChangeObserver observer;

    public CallbackBinding(StateHolder3 sourceRef, ChangeObserver observer) {
        this.sourceRef = sourceRef;
        this.observer = observer;
    }

    public final void notifyChange(SnapshotValue prev, SnapshotValue curr) {
        CallbackBinding current = (CallbackBinding) sourceRef.ref.get();
        if (Equality.equalsNullable(current, this)) {
            observer.onChanged(prev, curr);
        }
    }
}
