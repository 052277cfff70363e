package unnamed;

import android.app.Activity;
import android.content.Context;

/** Access to Branch deep links: link creation, referring parameters and the launch session. */
public interface BranchProvider {
    boolean isEnabled();

    Object getBranchDeepLink(Context context, BranchParams params);

    BranchParams getReferringParams(Context context);

    void handleDeepLinkLaunch(Activity activity, ActionHandler3 callback);
}
