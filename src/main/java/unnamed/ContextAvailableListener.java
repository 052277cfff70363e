/*
 * When an activity receives its context, this runs that activity's injection. Kind 4 calls
 * injectDependencies on the owner, and kind 5 gives a FirstLaunchCoverActivity the session
 * manager's Branch provider. Any other kind throws.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import flipboard.activities.FirstLaunchCoverActivity;

/** Injects its activity's dependencies once a context is available; kind names the activity. */
public final class ContextAvailableListener implements OnContextAvailableListener {
    /**
     * The owner must be the activity type its kind names; a mismatch fails with ClassCastException
     * only when the context arrives.
     */
    public final Object owner;
    public final int kind;

    public ContextAvailableListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (kind) {
            case 4:
                ((DetailActivityBase) owner).injectDependencies();
                break;
            case 5: {
                FirstLaunchCoverActivity activity = (FirstLaunchCoverActivity) owner;
                // The flag is set before the assignment, so a repeated context callback keeps the
                // provider from the first one.
                if (!activity.injected) {
                    activity.injected = true;
                    // The session manager holds the app's Branch provider.
                    activity.branchProvider = AppSessionManager.instance.buildFlags;
                }
                break;
            }
            default:
                // An unknown kind is not caught at construction; it surfaces here, with the bad
                // value in the message.
                throw new IllegalStateException("ContextAvailableListener kind " + kind);
        }
    }
}
