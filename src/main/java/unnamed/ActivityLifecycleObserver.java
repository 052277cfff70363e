/*
 * Observes a FlipboardActivity's AndroidX lifecycle: when it is destroyed, drops the activity's
 * pending loading-dialog runnable and stops observing, so nothing keeps the activity alive.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import flipboard.activities.FlipboardActivity;

public final class ActivityLifecycleObserver implements DefaultLifecycleObserver {
    public final FlipboardActivity activity;

    public ActivityLifecycleObserver(FlipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        activity.pendingDialogRunnable = null;
        owner.getLifecycle().removeObserver(this);
    }
}
