/*
 * Only a failure has an effect here, since values and completion are ignored and the request's
 * result is never read.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import io.reactivex.rxjava3.observers.DisposableObserver;

/** Ends a request started from an activity; kind 0 tells the user when it failed. */
public final class ActivityObserver extends DisposableObserver<Object> {
    public final FlipboardActivity activity;
    public final int kind;

    public ActivityObserver(FlipboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable error) {
        // The toast is skipped once the activity is finishing, because it is already leaving the
        // screen.
        if (!activity.isFinishing()) {
            ToastUtils.showToast(R.string.please_try_again_later, activity);
        }
    }

    @Override
    public void onComplete() {
    }
}
