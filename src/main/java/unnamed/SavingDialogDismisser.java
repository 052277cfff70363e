/*
 * Closes the "saving_image" progress dialog of the activity once the image is saved.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;

import flipboard.activities.FlipboardActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Any value from the stream, whatever its type, triggers the dismissal; the value itself is
 * ignored.
 */
public final class SavingDialogDismisser implements Consumer<Object> {
    public final FlipboardActivity activity;

    public SavingDialogDismisser(FlipboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object result) {
        // While the activity is not resumed nothing happens, and the dialog stays up.
        if (activity.isResumed) {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("saving_image");
            if (dialog != null) {
                // This does not throw if the activity's state was already saved, as dismiss can;
                // when no dialog has that tag, the lookup gives null and nothing is dismissed.
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}
