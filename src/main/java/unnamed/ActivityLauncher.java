/*
 * What FirstLaunchAction kind 4 hands back instead of the unit value: the activity the first-launch
 * steps run on, for its caller to start the next screen from.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;

public final class ActivityLauncher {
    public final FlipboardActivity activity;

    public ActivityLauncher(FlipboardActivity activity) {
        this.activity = activity;
    }
}
