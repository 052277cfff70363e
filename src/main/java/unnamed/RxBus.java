package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;

/** App-wide event bus: whatever is posted to {@link #subject} reaches every subscriber of {@link #events}. */
public final class RxBus {
    public static final RxBus instance = new RxBus();
    /** Started activities of the app; FlipboardActivity counts them under the lock of {@link #instance}. */
    public static int startedCount;
    /** Carries ForegroundSignal and BackgroundSignal when the app comes to or leaves the foreground. */
    public static final RxBus lifecycleEvents = new RxBus();
    /** The same bus under the name the app-state listener subscribes to. */
    public static final RxBus appStates = lifecycleEvents;

    public final Subject<Object> subject = PublishSubject.create().toSerialized();
    public final Observable<Object> events = subject;

    /** True while an activity of the app is started (in the foreground). */
    public static boolean isActive() {
        return startedCount > 0;
    }

    public void post(Object event) {
        subject.onNext(event);
    }
}
