package unnamed;

import android.content.Context;

import flipboard.app.R;
import io.reactivex.rxjava3.observers.DisposableObserver;

/** Ends a request started from a view; tells the user when it failed. */
public final class ContextObserver extends DisposableObserver<Object> {
    public final Context context;

    public ContextObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable error) {
        ToastUtils.showToast(R.string.please_try_again_later, context);
    }

    @Override
    public void onComplete() {
    }
}
