/*
 * When an activity receives its context, this injects its dependencies. Kind 2 fills a
 * BranchLaunchActivity's branch provider from the generated component's service factory, and every
 * other kind calls inject on a FlipboardActivity.
 */
package unnamed;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.flipboard.branch.BranchLaunchActivity;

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
            case 2: {
                // BranchLaunchActivity takes its branch repository from the service component, once.
                BranchLaunchActivity activity = (BranchLaunchActivity) owner;
                // The injected flag makes the lookup run once, so later context callbacks leave
                // the first provider in place.
                if (!activity.getInjected()) {
                    activity.setInjected(true);
                    // The generated component must be an AppComponent, and the provider's get
                    // result is cast to BranchProvider.
                    activity.branchProvider = (BranchProvider) ((AppComponent) activity.generatedComponent()).serviceFactory.branchProvider.get();
                }
                break;
            }
            // Every kind except 2 lands here, so the owner must be a FlipboardActivity or the cast
            // throws.
            default:
                ((FlipboardActivity) owner).inject();
                break;
        }
    }
}
