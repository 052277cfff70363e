/*
 * Runs one of several magazine actions when invoked, chosen by the type byte fixed at
 * construction, and always returns Unit.INSTANCE. Type 0 opens the compose screen in MagazineCreateOrEdit
 * mode, 1 loads the magazine's target and hands the result to MagazineTargetCallback, and 2 shows
 * a bottom sheet with a privacy switch. Type 3 shows the delete-section dialog, and any other
 * value shows the magazine settings menu. The first constructor always sets type 3, while the
 * second takes it as an argument.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import com.flipboard.composeBridge.ComposeBridgeActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.model.Magazine;
import flipboard.toolbox.usage.UsageEvent;

import java.util.List;

public final class MagazineActionCallback implements ActionHandler3 {
    public final FlipboardActivity activity;
    public final Section section;
    public final UsageEvent.MethodEventData methodEventData;
    public final String navFrom;
    public final Magazine magazine;
    /**
     * Selector read by invoke: values 0 to 3 pick specific actions, and every other value falls to
     * the settings menu.
     */
    public final byte type;

    /**
     * The argument order differs from the other constructor, with section before activity, and
     * type is fixed to 3, the delete-section action.
     */
    public MagazineActionCallback(Section section, FlipboardActivity activity, Magazine magazine, UsageEvent.MethodEventData methodEventData, String navFrom) {
        this.type = 3;
        this.activity = activity;
        this.section = section;
        this.methodEventData = methodEventData;
        this.navFrom = navFrom;
        this.magazine = magazine;
    }

    /**
     * b is stored without any range check, so an unlisted value reaches the default branch.
     */
    public MagazineActionCallback(FlipboardActivity activity, Section section, Magazine magazine, UsageEvent.MethodEventData methodEventData, String navFrom, byte b) {
        this.type = b;
        this.activity = activity;
        this.section = section;
        this.magazine = magazine;
        this.methodEventData = methodEventData;
        this.navFrom = navFrom;
    }

    @Override public final Object invoke(Object obj) {
        byte type = this.type;
        String navFrom = this.navFrom;
        UsageEvent.MethodEventData methodEventData = this.methodEventData;
        Magazine magazine = this.magazine;
        Section section = this.section;
        FlipboardActivity activity = this.activity;
        Unit unit = Unit.INSTANCE;
        // type selects which magazine action this callback runs
        switch (type) {
            case 0 -> {
                // The intent carries the nav source, the section's remote id, the magazine's
                // remote id and the usage method data for the launched screen.
                Intent intent = ComposeBridgeActivity.Companion.createIntent(activity, ComposeMode.MagazineCreateOrEdit);
                intent.putExtra("extra_nav_from", navFrom);
                intent.putExtra("section_id", section.toc.getRemoteid());
                intent.putExtra("magazine_id", magazine.remoteid);
                intent.putExtra("nav_method", methodEventData);
                activity.startActivity(intent);
                return unit;
            }
            case 1 -> {
                MagazineTargetCallback callback = new MagazineTargetCallback(section, activity, methodEventData, navFrom);
                MagazineLoader magazineLoader = AppSessionManager.instance.magazineLoader;
                // Uses the current account and the magazine's target, with null as the third
                // argument; results go to callback instead of back through invoke.
                magazineLoader.load(AppSessionManager.instance.getCurrentAccount(), magazine.magazineTarget, null, callback);
                return unit;
            }
            case 2 -> {
                FlipboardActivity activity2 = this.activity;
                Section section2 = this.section;
                Magazine magazine2 = this.magazine;
                UsageEvent.MethodEventData methodEventData2 = this.methodEventData;
                // This state object is shared with the privacy toggle listener created below.
                Ref.BooleanRef bottomSheetState = new Ref.BooleanRef();
                activity2.getResources().getDimensionPixelSize(R.dimen.item_divider_thickness);
                activity2.getResources().getDimensionPixelSize(R.dimen.item_space_overflow);
                ToastUtils.resolveColor(R.attr.dividerDefault, activity2);
                ToastUtils.resolveColor(R.attr.textPrimary, activity2);
                ToastUtils.resolveColor(R.attr.textPrimary, activity2);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity2);
                // The sheet is inflated without a parent, and the privacy row is inflated against
                // the content container with attachToRoot false, then added explicitly once its
                // switch is wired.
                View inflate = LayoutInflater.from(activity2).inflate(R.layout.bottom_sheet_content_view, null);
                ViewGroup viewGroup = (ViewGroup) inflate;
                View findViewById = viewGroup.findViewById(R.id.bottom_sheet_content_view);
                ViewGroup viewGroup2 = (ViewGroup) findViewById;
                viewGroup.findViewById(R.id.bottom_sheet_done_button);
                View inflate2 = LayoutInflater.from(activity2).inflate(R.layout.privacy_item, viewGroup2, false);
                View findViewById2 = inflate2.findViewById(R.id.magazine_action_privacy_toggle);
                SwitchCompat switchCompat = (SwitchCompat) findViewById2;
                // The switch shows the private state, so it starts checked when the magazine is
                // not visible.
                switchCompat.setChecked(!magazine2.isMagazineVisible());
                // Toggles are handled by PrivacyToggleListener, which gets the magazine, switch,
                // activity, shared state, section, usage data and nav source.
                switchCompat.setOnCheckedChangeListener(new PrivacyToggleListener(magazine2, switchCompat, activity2, bottomSheetState, section2, methodEventData2, this.navFrom));
                viewGroup2.addView(inflate2);
                // Content is set only after the privacy row has been added, and only then is the
                // dialog shown.
                bottomSheetDialog.setContentView(viewGroup);
                bottomSheetDialog.show();
                return unit;
            }
            case 3 -> {
                // Deletion is driven by the magazine's target, not the Magazine object itself.
                MagazineSectionActions.showDeleteSectionDialog(section, activity, methodEventData, navFrom, magazine.magazineTarget);
                return unit;
            }
            default -> {
                // Reached for any type other than 0 to 3.
                MagazineSectionActions.showMagazineSettingsMenu(section, activity, magazine, methodEventData, navFrom);
                return unit;
            }
        }
    }
}
