/*
 * Undoes a toggle that failed: it sets the shared errorFlag, flips the CompoundButton back to the
 * opposite of its current state, and shows the edit-magazine error toast in the activity.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import android.widget.CompoundButton;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;

public final class CheckedChangeErrorHandler implements ThrowingConsumer {

    public final Ref.BooleanRef errorFlag;
    public final CompoundButton compoundButton;
    public final FlipboardActivity activity;

    public CheckedChangeErrorHandler(Ref.BooleanRef errorFlag, CompoundButton compoundButton, FlipboardActivity flipboardActivity) {
        this.errorFlag = errorFlag;
        this.compoundButton = compoundButton;
        this.activity = flipboardActivity;
    }

    @Override
    public final void accept(Object object) {
        ((Throwable)object).getClass();
        this.errorFlag.element = true;
        CompoundButton compoundButton = this.compoundButton;
        // Inverting the current state undoes exactly one toggle, so this relies on the button not
        // having changed again since that toggle.
        compoundButton.setChecked(!compoundButton.isChecked());
        FlipboardActivity flipboardActivity = this.activity;
        ToastUtils.showToast(R.string.edit_magazine_error_message, flipboardActivity);
    }
}
