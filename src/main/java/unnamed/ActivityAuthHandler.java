/*
 * A sign-in helper bound to one activity; start runs its authorization with that activity as host.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

import flipboard.activities.FlipboardActivity;

public abstract class ActivityAuthHandler {
    public final FlipboardActivity activity;

    public ActivityAuthHandler(FlipboardActivity activity) {
        this.activity = activity;
    }

    public abstract void authorize(LifecycleOwner host);

    public final void start(FlipboardActivity host) {
        authorize(host);
    }
}
