/*
 * Wraps a Handler bound to the given looper; released starts false and listener starts null.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerHolder extends HandlerBase {
    public final Handler handler;
    public boolean released;
    public HandlerListener listener;

    public HandlerHolder(Looper looper) {
        this.handler = new Handler(looper);
    }
}
