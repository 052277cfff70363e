/*
 * Runs one of four fixed reactions on an EditProfileActivity, chosen by the type byte given at
 * construction, so one class can serve several callbacks. Type 0 refreshes the save button state.
 * Types 1 and 2 disable or enable the private-toggle container and its switch together. Any other
 * value flips the switch. Every branch returns Unit.INSTANCE, as the Action contract expects of
 * invoke.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;

import flipboard.activities.EditProfileActivity;

public final class EditProfileAction implements Action {
    public final EditProfileActivity activity;
    public final byte type;

    public EditProfileAction(EditProfileActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                activity.updateSaveButtonState();
                return Unit.INSTANCE;
            // Disables the container and the switch together so they stay in the same state; case
            // 2 enables both the same way.
            case 1:
                activity.getPrivateToggleContainer().setEnabled(false);
                activity.getPrivateToggleSwitch().setEnabled(false);
                return Unit.INSTANCE;
            case 2:
                activity.getPrivateToggleContainer().setEnabled(true);
                activity.getPrivateToggleSwitch().setEnabled(true);
                return Unit.INSTANCE;
            default:
                // Flips the switch without changing whether it is enabled.
                activity.getPrivateToggleSwitch().toggle();
                return Unit.INSTANCE;
        }
    }
}
