/*
 * Undoes a toggle that failed: it sets the shared errorFlag, flips the CompoundButton back to the
 * opposite of its current state, and shows the edit-magazine error toast in the activity.
 */
package unnamed;

import android.widget.CompoundButton;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

public final class CheckedChangeErrorHandler implements ThrowingConsumer {

    public final w28 errorFlag;
    public final CompoundButton compoundButton;
    public final FlipboardActivity activity;

    public CheckedChangeErrorHandler(w28 errorFlag, CompoundButton compoundButton, FlipboardActivity flipboardActivity) {
        this.errorFlag = errorFlag;
        this.compoundButton = compoundButton;
        this.activity = flipboardActivity;
    }

    @Override
    public final void accept(Object object) {
        ((Throwable)object).getClass();
        this.errorFlag.a = true;
        CompoundButton compoundButton = this.compoundButton;
        // Inverting the current state undoes exactly one toggle, so this relies on the button not
        // having changed again since that toggle.
        compoundButton.setChecked(!compoundButton.isChecked());
        FlipboardActivity flipboardActivity = this.activity;
        ToastUtils.showToast(R.string.edit_magazine_error_message, flipboardActivity);
    }
}
