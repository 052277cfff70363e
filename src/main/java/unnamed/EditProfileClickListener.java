/*
 * Click handler of the edit-profile screen, picked by the kind byte: 0 saves the profile, 1 flips
 * the private switch from its row, 2 opens the account settings.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import flipboard.activities.EditProfileActivity;
import flipboard.app.R;
import flipboard.preference.FLPreferenceActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public final class EditProfileClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final byte kind;

    public EditProfileClickListener(EditProfileActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The new name, picture, bio and username go to the server (AppSessionManager.updateProfile);
                // on success the screen closes, on failure TaggedHolder kind 14 dismisses the dialog and shows
                // the error.
                LoadingDialog dialog = new LoadingDialog(activity, activity.getString(R.string.loading));
                dialog.show();
                AudioRoutingMonitor avatar = activity.getAvatarController();
                AppSessionManager.instance
                        .updateProfile(activity.getNameEditText().getText().toString(), avatar == null ? null : (String) avatar.value,
                                activity.getBioEditText().getText().toString(),
                                activity.getUsernameEditText().getText().toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            dialog.dismiss();
                            activity.finish();
                        }, new TaggedHolder(activity, dialog, (byte) 14)::accept);
                break;
            }
            case 1:
                activity.getPrivateToggleSwitch().toggle();
                break;
            default:
                Intent intent = new Intent(activity, FLPreferenceActivity.class);
                intent.putExtra(FLPreferenceActivity.PREF_TARGET, SettingsTarget.Flipboard.ordinal());
                activity.startActivity(intent);
                break;
        }
    }
}
