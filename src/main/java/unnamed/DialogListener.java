/*
 * Handles the choices of an activity's alert dialog. Kind 3, on FlipboardDreamSettings: the
 * picked update option becomes the daydream fetch policy, is stored, and the settings list shows
 * it. Kind 4, on LogOutActivity: the positive button logs out (RESULT_OK); closing the dialog
 * otherwise finishes the activity with its canceled result.
 */
package unnamed;

import android.app.Activity;

import flipboard.activities.FlipboardDreamSettings;

public final class DialogListener extends ComposeSupport {
    public final Object target;
    public final byte kind;

    public DialogListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFragmentResumed(BaseDialogFragment fragment) {
        if (kind == 4) {
            Activity activity = (Activity) target;
            activity.setResult(Activity.RESULT_OK);
            AppSessionManager.instance.logout(activity);
        }
    }

    @Override
    public void onFragmentHidden(BaseDialogFragment fragment) {
        if (kind == 4 && !((Activity) target).isFinishing()) {
            ((Activity) target).finish();
        }
    }

    @Override
    public void onItemSelected(BaseDialogFragment fragment, int index) {
        if (kind == 3) {
            FlipboardDreamSettings settings = (FlipboardDreamSettings) target;
            FetchItemsPolicy policy = FetchItemsPolicy.values()[index + FlipboardDreamSettings.firstOptionIndex];
            settings.fetchItemsPolicy = policy;
            AppPreferences.get().edit().putString("daydream_fetch_items", policy.name()).apply();
            settings.settingsAdapter.notifyDataSetChanged();
            fragment.dismiss();
        }
    }
}
