/*
 * Observer that ignores every value, error and completion; disposing it ends the subscription.
 */
package unnamed;

import io.reactivex.rxjava3.observers.DisposableObserver;

public final class SilentObserver extends DisposableObserver<Object> {
    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onComplete() {
    }
}
