/*
 * Adapts two consumers to an RxJava observer, and completion does nothing. If the value consumer
 * throws, the subscription is disposed so no further values arrive, and the exception goes to the
 * error consumer. If the error consumer throws, the exception is reported instead of rethrown.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.observers.DisposableObserver;

/** Observer that hands values and errors to two consumers and ignores completion. */
public final class Subscription extends DisposableObserver<Object> {
    public final Consumer<Object> onNext;
    public final Consumer<? super Throwable> onError;

    public Subscription(Consumer<Object> onNext, Consumer<? super Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
    }

    @Override
    public void onNext(Object value) {
        try {
            onNext.accept(value);
        } catch (Throwable e) {
            dispose();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            onError.accept(error);
        } catch (Throwable e) {
            ErrorReporter2.report("error handler failed", e);
        }
    }

    @Override
    public void onComplete() {
    }
}
