/*
 * Runs one of many dialog click actions, chosen by the action byte given at construction, and
 * casts target to the type that action needs. A target that does not match its action fails with
 * ClassCastException only when clicked. The actions include logging out, opening the account help
 * URL, finishing activities, running callbacks and clearing override settings.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.DialogInterface;

import com.flipboard.composeBridge.ComposeBridgeActivity;

import flipboard.activities.AccountLoginActivity;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.jira.ReportIssueActivity;

import java.util.ArrayList;
import java.util.List;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final Object target;
    /**
     * Selects the case in onClick. Any value outside 0 to 13 falls to the default branch, which
     * logs the ErrorHolder's error.
     */
    public final byte action;

    public DialogClickHandler(Object target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                AccountSettingsFragment fragment = (AccountSettingsFragment) target;
                AppSessionManager manager = AppSessionManager.instance;
                manager.logout(fragment.getActivity());
                break;
            case 1:
                AccountLoginActivity activity = (AccountLoginActivity) target;
                // Opens the account help URL after the session manager resolves it, passing the
                // activity's navFrom.
                LinkHelper.openUrl(
                    activity,
                    null,
                    AppSessionManager.instance.applyStringReplacements(AdConfig.get().getAccountHelpURLString()),
                    activity.getNavFrom()
                );
                break;
            case 2:
                Action action = (Action) target;
                action.invoke();
                break;
            case 3:
                ((ConfirmHandler) target).confirm();
                break;
            case 4:
                ItemListHolder holder = (ItemListHolder) target;
                List items = holder.items;
                ((ItemAction) ((ArrayList) items).get(i)).onSelected.invoke();
                break;
            case 5:
                // Dismisses the bottom sheet, or fails through throwUninitialized if the dialog
                // was never set.
                CustomizeSheetDialog dialog = ((BoardTopicCustomizer) target).bottomSheetDialog;
                if (dialog == null) {
                    GsonHelper.throwUninitialized("bottomSheetDialog");
                    throw null;
                }
                dialog.dismiss();
                break;
            case 6:
                CreateCustomMagazineActivity magazineActivity = (CreateCustomMagazineActivity) target;
                magazineActivity.finish();
                // Returns instead of breaking, which has the same effect because nothing follows
                // the switch.
                return;
            case 7:
                ComposeBridgeActivity bridgeActivity = (ComposeBridgeActivity) ((ComposeBridgeHolder) target).delegate;
                bridgeActivity.finish();
                break;
            case 8:
                ComposeBridgeActivity composeActivity = (ComposeBridgeActivity) target;
                ComposeLogger logger = ComposeLogger.INSTANCE;
                logger.getClass();
                ComposeLogger.openSection(composeActivity, "1645");
                break;
            case 9:
                BaseUrlCallback baseUrlCallback = (BaseUrlCallback) target;
                kotlin.reflect.KProperty[] properties = FlapDebugOverrides.properties;
                FlapDebugOverrides privacySettings = FlapDebugOverrides.instance;
                privacySettings.getClass();
                // Clears the custom override, reads getOverride, then clears the main override and
                // reads again. The callback runs only when the two reads differ, and the first
                // read must not be null for equals.
                FlapDebugOverrides.customOverrideDelegate.setValue(privacySettings, properties[1], null);

                String override = FlapDebugOverrides.getOverride();
                FlapDebugOverrides.overrideDelegate.setValue(privacySettings, properties[0], null);
                if (!override.equals(FlapDebugOverrides.getOverride())) {
                    baseUrlCallback.invoke();
                }

                break;
            case 10:
                BaseUrlCallback dbg = (BaseUrlCallback) target;
                DebugOverrides debugOverrides = DebugOverrides.INSTANCE;
                debugOverrides.getClass();
                // Same sequence as case 9, but compared with equalsNullable so that null values
                // are allowed.
                DebugOverrides.baseUrlCustomOverridesDelegate.setValue(debugOverrides, DebugOverrides.overrideProperties[1], null);

                String baseUrlOverride = DebugOverrides.getStoredBaseUrlOverride();
                DebugOverrides.baseUrlOverrideDelegate.setValue(debugOverrides, DebugOverrides.overrideProperties[0], null);
                if (!GsonHelper.equalsNullable(baseUrlOverride, DebugOverrides.getStoredBaseUrlOverride())) {
                    dbg.invoke();
                }

                break;
            case 11:
                BaseUrlCallback featureCallback = (BaseUrlCallback) target;
                FeatureSettings featureSettings = FeatureSettings.INSTANCE;
                featureSettings.getClass();
                // Clears one feature override and always invokes the callback, with no comparison.
                featureSettings.setFeatureOverride(null);
                featureCallback.invoke();
                break;
            case 12:
                PreferenceSummaryProvider target2 = (PreferenceSummaryProvider) target;
                FeatureSettings featureSettings2 = FeatureSettings.INSTANCE;
                featureSettings2.getClass();
                // Clears the summary override, then always invokes the provider.
                featureSettings2.setSummaryOverride(null);
                target2.invoke();
                break;
            case 13:
                ReportIssueActivity target3 = (ReportIssueActivity) target;
                target3.finish();
                break;
            default:
                ErrorHolder target4 = (ErrorHolder) target;
                ComposeLogger.logError(target4.error);
                break;
        }
    }
}
