/*
 * Click listener whose action is picked by the kind byte; target is the screen or adapter it acts on.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;

import flipboard.app.R;
import flipboard.createMagazine.CreateCustomMagazineActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public ActivityClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // A tap outside the create-magazine sheet closes it, asking first if work would be lost.
                ((CreateCustomMagazineActivity) target).confirmDiscardOrFinish();
                break;
            case 1: {
                // The create button needs a title.
                CreateCustomMagazineActivity activity = (CreateCustomMagazineActivity) target;
                if (activity.getTitleView().getText().toString().trim().isEmpty()) {
                    activity.getTitleInputLayout().setError(activity.getString(R.string.fl_account_reason_required));
                } else if (!(activity.getMode() instanceof SourcesModeType)) {
                    // A magazine (or group magazine) is created; the new magazine joins the account
                    // (PolymorphicHandler), then the screen returns it (TaggedHolder 2) or shows the failure (TypedHolder 0).
                    MagazineVisibility visibility = activity.getPrivacyToggle().isChecked() ? MagazineVisibility.privateMagazine : MagazineVisibility.publicMagazine;
                    DeviceUtils.api(AppSessionManager.instance)
                            .createMagazine(activity.getTitleView().getText().toString(), activity.getDescriptionView().getText().toString(), visibility.getKey())
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .map(result -> result.result)
                            .flatMap(new PolymorphicHandler(activity, (byte) 1))
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new TaggedHolder(activity, visibility, (byte) 2), new TypedHolder(visibility, activity, (byte) 0));
                }
                break;
            }
            case 25: {
                // Undo of a member removal: the member goes back into the lists and stays.
                MagazineContributorsFragment fragment = (MagazineContributorsFragment) target;
                if (fragment.pendingRemoval != null) {
                    fragment.pendingRemoval = null;
                    fragment.showMembers();
                }
                break;
            }
            case 14:
                // The local video-TV screen's back button acts as the system back.
                ((ComponentActivity) target).getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
