package unnamed;

import android.app.Activity;
import android.content.Context;

/** Access to Branch deep links: link creation, referring parameters and the launch session. */
public interface BranchProvider {
    boolean isEnabled();

    /** Read once by AppSessionManager: with Branch on, first-launch events go under the branch_firstlaunch category. */
    default boolean isTestBuild() {
        return isEnabled();
    }

    Object getBranchDeepLink(Context context, BranchParams params);

    BranchParams getReferringParams(Context context);

    void handleDeepLinkLaunch(Activity activity, ActionHandler3 callback);
}
