/*
 * Shows a dialog tagged "loading" on the activity's fragment manager. An actionType of 0 builds a
 * new ProgressDialogFragment titled R.string.loading, shown only while the activity is resumed.
 * Any other value reuses the activity's existing progressDialog, shown only when it exists and
 * fragmentsReady is set.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

public final class LoadingDialogRunnable implements Runnable {
    public final FlipboardActivity activity;
    public final byte actionType;

    public LoadingDialogRunnable(FlipboardActivity activity, byte actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public final void run() {
        if (this.actionType != 0) {
            BaseDialogFragment progressDialog = this.activity.progressDialog;
            if (progressDialog != null && this.activity.fragmentsReady) {
                progressDialog.show(this.activity.getSupportFragmentManager(), "loading");
                return;
            }
            return;
        }
        BaseDialogFragment dialog = new ProgressDialogFragment();
        if (activity.isResumed) {
            // Tapping outside the dialog does not close it.
            dialog.dismissOnTouchOutside = false;
            dialog.setTitleFromResource(R.string.loading);
            dialog.show(activity.getSupportFragmentManager(), "loading");
        }
    }
}
