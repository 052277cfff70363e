/*
 * Routes a platform back-invocation to one of several handlers selected by kind, casting target to
 * the type that kind expects.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

public final class BackInvocationCallback implements OnBackInvokedCallback {
    public final byte kind;
    public final Object target;

    public final void onBackInvoked() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Action action = (Action) obj;
                // A null action is tolerated and makes the back gesture a no-op.
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 1:
                ((BackDispatcher) obj).handleBack();
                return;
            case 2:
                BackNavigator navigator = (BackNavigator) obj;
                BackEntry entry = navigator.pendingEntry;
                // A pending entry takes priority and is sent as a NAVIGATE back event; otherwise
                // the activity's default back handling runs, and with neither nothing happens.
                if (entry != null) {
                    navigator.onBackEvent(entry.source, entry.destination, BackAction.NAVIGATE);
                    return;
                }
                Activity activity = navigator.activity;
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 3:
                ((BackCallbackHost) obj).onBack();
                return;
            case 4:
                ((BackCallbackBase) obj).onBack();
                return;
            // Any kind above 4 falls through to running target as a BackTask.
            default:
                ((BackTask) obj).run();
                return;
        }
    }

    public BackInvocationCallback(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }
}
