/*
 * Shows a message dialog with a title over an activity that is still running; flag makes it
 * cancelable.
 */
package unnamed;

import android.app.AlertDialog;

import flipboard.activities.FlipboardActivity;

public final class ShowMessageTask implements Runnable {
    public final FlipboardActivity activity;
    public final String title;
    public final String message;
    public final boolean cancelable;

    public ShowMessageTask(FlipboardActivity activity, String title, String message, boolean cancelable) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
    }

    @Override
    public void run() {
        // A finishing activity gets no dialog, and the task then does nothing.
        if (activity.isFinishing()) {
            return;
        }
        // The OK button has no listener, so it only dismisses; when cancelable is false, back and
        // outside taps leave the dialog open and OK is the only way out.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
