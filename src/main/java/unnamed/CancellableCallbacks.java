/*
 * Runs a credential request's result callback unless the request was cancelled meanwhile.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellableCallbacks {
    private CancellableCallbacks() {
    }

    public static Object runUnlessCancelled(CancellationSignal signal, Action onResult) {
        if (signal == null || !signal.isCanceled()) {
            onResult.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
