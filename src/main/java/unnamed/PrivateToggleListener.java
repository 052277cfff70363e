/*
 * Reacts to the private-profile switch of the edit-profile screen (kind 1): asks to confirm the new
 * state, disabling the switch while the change runs, enabling it after, and flipping it back on
 * failure.
 */
package unnamed;

import android.widget.CompoundButton;

import flipboard.activities.EditProfileActivity;

public final class PrivateToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EditProfileActivity activity;
    public final byte kind;

    public PrivateToggleListener(EditProfileActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppPromptHelper.confirmAccountPrivacy(activity, isChecked, new EditProfileAction(activity, (byte) 1),
                new EditProfileAction(activity, (byte) 2), new EditProfileAction(activity, (byte) 3));
    }
}
