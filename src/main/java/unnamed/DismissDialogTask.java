/*
 * UI action that dismisses a progress dialog fragment, but only while the activity that owns it is
 * resumed.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;

public final class DismissDialogTask implements Runnable {
    public final byte mode;
    public final FlipboardActivity activity;

    public final ProgressDialogFragment dialog;

    public DismissDialogTask(FlipboardActivity activity, ProgressDialogFragment dialog, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // All three branches, for mode 0, mode 1 and any other value, run the same code, so mode
        // changes nothing here.
        switch (mode) {
            case 0:
                // Nothing is dismissed while the activity is not resumed, and allowing state loss
                // lets the dismissal go ahead even after state has been saved.
                if (activity.isResumed) {
                    dialog.dismissAllowingStateLoss();
                }
                break;
            case 1:
                if (activity.isResumed) {
                    dialog.dismissAllowingStateLoss();
                }
                break;
            default:
                if (activity.isResumed) {
                    dialog.dismissAllowingStateLoss();
                }
                break;
        }

    }


}
