/*
 * Schedulers that background work subscribes on.
 */
package unnamed;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class BiCallbackHolder {
    public static final Scheduler background = Schedulers.io();

    private BiCallbackHolder() {
    }
}
