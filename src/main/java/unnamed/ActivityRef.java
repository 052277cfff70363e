/*
 * The lifecycle events of one activity or dialog as an observable: onNext publishes an event, and
 * a subscriber first receives the latest event, then every later one.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.Subject;

public final class ActivityRef extends Observable<Object> {
    private final Subject<Object> subject = BehaviorSubject.create().toSerialized();

    public void onNext(Object event) {
        subject.onNext(event);
    }

    @Override
    protected void subscribeActual(Observer<? super Object> observer) {
        subject.subscribe(observer);
    }
}
