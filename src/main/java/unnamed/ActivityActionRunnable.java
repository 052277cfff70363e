/*
 * Defers one of three static ActivityHandler callbacks to a later run, passing the stored string
 * and handler to it. The actionKind set at construction picks which callback runs.
 */
package unnamed;

import com.adjust.sdk.ActivityHandler;

public final class ActivityActionRunnable implements Runnable {
    // Selects which handler callback is run.
    public final byte actionKind;
    public final ActivityHandler handler;
    public final String value;

    public ActivityActionRunnable(ActivityHandler activityHandler, String str, byte b) {
        this.actionKind = b;
        this.handler = activityHandler;
        this.value = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte b = this.actionKind;
        String str = this.value;
        ActivityHandler activityHandler = this.handler;
        // Kind 0 runs o and kind 1 runs d. Every other byte falls through to h, so an out-of-range
        // kind is never rejected.
        switch (b) {
            case 0:
                ActivityHandler.o(str, activityHandler);
                return;
            case 1:
                ActivityHandler.d(str, activityHandler);
                return;
            default:
                ActivityHandler.h(str, activityHandler);
                return;
        }
    }
}
