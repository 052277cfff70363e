/*
 * Starts reactive chains whose values and errors are handled by the chain's own callbacks.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public final class ObservableFactory {
    public static final ObservableFactory instance = new ObservableFactory();
    /** The current user's sections (cover stories first), read when subscribed. */
    public final Observable<List<Section>> sections =
            Observable.fromCallable(() -> new ArrayList<>(AppSessionManager.instance.currentUser().sections));

    /** Changes to the current user's sections and magazines, as UserSession announces them. */
    public static Observable<Object> updates() {
        return UserSession.eventBus.stream;
    }

    public static Disposable subscribe(Observable<?> observable) {
        return observable.subscribe(value -> {
        }, error -> {
        });
    }
}
