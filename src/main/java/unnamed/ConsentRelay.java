/*
 * Relay of events to any number of observers: publish hands a value to everyone subscribed to
 * subject at that moment. Publishing is safe from several threads.
 */
package unnamed;

import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

public final class ConsentRelay {
    public final Subject<Object> subject = PublishSubject.create().toSerialized();

    /** Ends the relay: subscribers see it complete and get nothing more. */
    public final void dispose() {
        subject.onComplete();
    }

    public final void publish(Object event) {
        subject.onNext(event);
    }
}
