/*
 * The ErrorHolder that the first-launch refresh leaves on the sections it refreshes (FirstLaunchAction): the activity
 * that started it.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;

public final class RefreshCallback extends ErrorHolder {
    public final FlipboardActivity activity;

    public RefreshCallback(FlipboardActivity activity) {
        this.activity = activity;
    }
}
