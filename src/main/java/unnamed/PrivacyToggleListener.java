/*
 * The privacy switch of a magazine's bottom sheet: checked makes the magazine private, unchecked
 * public. The change is sent to the server; on failure the switch goes back and an error shows.
 * inFlight (shared with the sheet) ignores the switch's own revert while a request runs.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.Magazine;
import flipboard.toolbox.usage.UsageEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.jvm.internal.Ref;

public final class PrivacyToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Magazine magazine;
    public final SwitchCompat toggle;
    public final FlipboardActivity activity;
    public final Ref.BooleanRef inFlight;
    public final Section section;
    public final UsageEvent.MethodEventData methodEventData;
    public final String navFrom;

    public PrivacyToggleListener(Magazine magazine, SwitchCompat toggle, FlipboardActivity activity, Ref.BooleanRef inFlight,
                                 Section section, UsageEvent.MethodEventData methodEventData, String navFrom) {
        this.magazine = magazine;
        this.toggle = toggle;
        this.activity = activity;
        this.inFlight = inFlight;
        this.section = section;
        this.methodEventData = methodEventData;
        this.navFrom = navFrom;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Any change made while a request runs returns here without a request. This includes the
        // revert that finish makes through setChecked.
        if (inFlight.element) {
            return;
        }
        inFlight.element = true;
        // Checked maps to private, so turning the switch on sends the privateMagazine key.
        MagazineVisibility visibility = isChecked ? MagazineVisibility.privateMagazine : MagazineVisibility.publicMagazine;
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the switch and the toast can be touched. Both a response and an error lead to finish.
        DeviceUtils.track(DeviceUtils.api(AppSessionManager.instance)
                .updateMagazine(magazine.magazineTarget, visibility.getKey(), magazine.title, magazine.description,
                        section.getMeta().getMagazineContributorsCanInviteOthers())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(result -> finish(visibility, result.success))
                .doOnError(error -> finish(visibility, false)));
    }

    private void finish(MagazineVisibility visibility, boolean success) {
        if (success) {
            // The new visibility is stored only on success, so after a failure the magazine still
            // holds the old state that the revert reads.
            magazine.magazineVisibility = visibility;
        } else {
            // The switch is restored from the unchanged magazine: checked when the magazine is not
            // visible.
            toggle.setChecked(!magazine.isMagazineVisible());
            ToastUtils.showError(R.string.edit_magazine_error_message, activity);
        }
        // This is cleared after the revert above, so the revert's own callback is ignored.
        // Clearing it first would send a second request that undoes the user's change.
        inFlight.element = false;
        // The event is sent on both outcomes, with 1 for success and 0 for failure, plus the
        // description's length, or null when there is no description.
        MagazineSectionActions.submitMagazineVisibilityEvent(visibility, success ? 1 : 0, navFrom,
                magazine.description != null ? magazine.description.length() : null, magazine.remoteid, magazine.title);
    }
}
