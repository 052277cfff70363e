/*
 * Runs one of four fixed reactions on an EditProfileActivity, chosen by the type byte given at
 * construction, so one class can serve several callbacks. Type 0 refreshes the save button state.
 * Types 1 and 2 disable or enable the private-toggle container and its switch together. Any other
 * value flips the switch. Every branch returns Unit.INSTANCE, as the Action contract expects of
 * invoke.
 */
package unnamed;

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
        KProperty[] properties;
        switch (type) {
            case 0:
                properties = EditProfileActivity.properties;
                activity.updateSaveButtonState();
                return Unit.INSTANCE;
            // Disables the container and the switch together so they stay in the same state; case
            // 2 enables both the same way.
            case 1:
                properties = EditProfileActivity.properties;
                ((View) activity.privateToggleContainerProperty.resolveValue(activity,
                        EditProfileActivity.properties[6])).setEnabled(false);
                activity.getPrivateToggleSwitch2().setEnabled(false);
                return Unit.INSTANCE;
            case 2:
                properties = EditProfileActivity.properties;
                ((View) activity.privateToggleContainerProperty.resolveValue(activity,
                        EditProfileActivity.properties[6])).setEnabled(true);
                activity.getPrivateToggleSwitch2().setEnabled(true);
                return Unit.INSTANCE;
            default:
                properties = EditProfileActivity.properties;
                // Flips the switch without changing whether it is enabled.
                activity.getPrivateToggleSwitch2().toggle();
                return Unit.INSTANCE;
        }
    }
}
