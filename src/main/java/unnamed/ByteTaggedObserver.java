/*
 * Observer whose kind picks what it does with results; kind 0 ignores values and logs errors.
 */
package unnamed;

import android.util.Log;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ByteTaggedObserver implements Observer<Object> {
    public final int kind;

    public ByteTaggedObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("ByteTaggedObserver", "kind " + kind, e);
    }

    @Override
    public void onComplete() {
    }
}
