package unnamed;

import io.reactivex.rxjava3.observers.DisposableObserver;

/**
 * Observer that ignores values and completion; subclasses override what they handle. An error no
 * subclass handles is reported.
 */
public class ErrorReportingObserver extends DisposableObserver<Object> {
    public final byte subscriberKind;

    public ErrorReportingObserver(byte kind) {
        this.subscriberKind = kind;
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable error) {
        ErrorReporter2.report(null, error);
    }

    @Override
    public void onComplete() {
    }
}
