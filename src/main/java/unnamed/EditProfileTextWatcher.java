/*
 * Watches the name (kind 0) or bio (kind 1) field of the edit-profile screen and re-checks the save
 * button after each change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import flipboard.activities.EditProfileActivity;

public final class EditProfileTextWatcher implements TextWatcher {
    public final EditProfileActivity activity;
    public final byte kind;

    public EditProfileTextWatcher(EditProfileActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSaveButtonState();
    }
}
