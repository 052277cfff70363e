/*
 * Starts reactive chains whose values and errors are handled by the chain's own callbacks.
 */
package unnamed;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ObservableFactory {
    public static Disposable subscribe(Observable<?> observable) {
        return observable.subscribe(value -> {
        }, error -> {
        });
    }
}
