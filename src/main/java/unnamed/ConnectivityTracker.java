package unnamed;

import io.reactivex.rxjava3.core.Observable;

/** Network changes of a MobileDataManager: changes emits whether network use is allowed each time that flips. */
public final class ConnectivityTracker {
    public final Observable<Boolean> changes;

    public ConnectivityTracker(MobileDataManager manager) {
        this.changes = manager.statusRelay.subject.map(status -> manager.isEnabled()).distinctUntilChanged();
    }
}
