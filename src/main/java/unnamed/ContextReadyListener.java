package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import flipboard.activities.FlipboardActivity;

/** Injects an activity once its context is available; kind names the activity. */
public final class ContextReadyListener implements OnContextAvailableListener {
    public final Object owner;
    public final int kind;

    public ContextReadyListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        switch (kind) {
            case 2:
                // BranchLaunchActivity initialises its component itself in onCreate.
                break;
            default:
                ((FlipboardActivity) owner).inject();
                break;
        }
    }
}
