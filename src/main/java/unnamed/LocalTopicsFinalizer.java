/*
 * The local topics request ended: a prompt that got no topics to offer (no location in time, a
 * failed request or none near) is closed.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;

import io.reactivex.rxjava3.functions.Action;

public final class LocalTopicsFinalizer implements Action {
    public final ConfirmDialog dialog;
    public final String navFrom;
    public final FlipboardActivity activity;

    public LocalTopicsFinalizer(ConfirmDialog dialog, String navFrom, FlipboardActivity activity) {
        this.dialog = dialog;
        this.navFrom = navFrom;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (dialog.showProgress && dialog.isShowing() && !activity.isFinishing()) {
            dialog.cancel();
        }
    }
}
