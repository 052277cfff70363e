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
                // The create button needs a title; in sources mode it goes on to the sources page first.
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
                } else if (activity.getExtraFlipperView() == null) {
                    // Sources mode: Next shows the topics to pick the board's sources from.
                    activity.showSources();
                } else if (!activity.getSelectedItems().isEmpty()) {
                    // A board of the picked topics under the title; BoardCreationHandler announces it
                    // and adds it to home, then the screen returns it (TaskDispatcher2 19) or shows
                    // the failure (TypedHolder 0; sources mode is private).
                    java.util.List<String> sectionIds = new java.util.ArrayList<>();
                    for (Object item : activity.getSelectedItems()) {
                        sectionIds.add(((flipboard.model.TopicInfo) item).remoteid);
                    }
                    DeviceUtils.api(AppSessionManager.instance)
                            .createBoard(activity.getTitleView().getText().toString(), null, sectionIds)
                            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                            .flatMap(new BoardCreationHandler(activity))
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new TaskDispatcher2(activity, (byte) 19), new TypedHolder(MagazineVisibility.privateMagazine, activity, (byte) 0));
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
