/*
 * An event bus: post (or subject.onNext) sends an event to everyone subscribed to stream at that
 * moment. Safe to post from several threads.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public final class EventBus {
    public final Subject<Object> subject = PublishSubject.create().toSerialized();
    public final Observable<Object> stream = subject.hide();

    public final void post(Object event) {
        subject.onNext(event);
    }
}
