/*
 * App code that the original build kept in DialogClickHandler.onClick: the actions 3 (confirm), 4
 * (list item), 5 (bottom sheet), 8 (compose screen event), 11 and 12 (feature overrides) and the
 * default (error log). Nothing constructs a DialogClickHandler with these actions, and their target
 * types or members (ConfirmHandler, ItemAction, BottomSheetHost, SheetDialog, ComposeLogger's
 * logEvent/logError, FeatureSettings' override delegates) exist nowhere, so they can't be
 * inferred. Moved here verbatim; left out of the build.
 */
package unnamed;

import android.content.DialogInterface;
import com.flipboard.composeBridge.ComposeBridgeActivity;
import flipboard.activities.AccountLoginActivity;
import flipboard.createMagazine.CreateCustomMagazineActivity;
import flipboard.jira.ReportIssueActivity;
import java.util.ArrayList;
import java.util.List;

final class DialogClickHandlerUnreachableKinds {
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            // DialogClickHandler.java, first-commit lines 57-59
            case 3:
                ((ConfirmHandler) target).confirm();
                break;
            // DialogClickHandler.java, first-commit lines 60-64
            case 4:
                ItemListHolder holder = (ItemListHolder) target;
                List items = holder.items;
                ((ItemAction) ((ArrayList) items).get(i)).onSelected.invoke();
                break;
            // DialogClickHandler.java, first-commit lines 65-74
            case 5:
                // Dismisses the bottom sheet, or fails through throwUninitialized if the dialog
                // was never set.
                SheetDialog dialog = ((BottomSheetHost) target).bottomSheetDialog;
                if (dialog == null) {
                    GsonHelper.throwUninitialized("bottomSheetDialog");
                    throw null;
                }
                dialog.dismiss();
                break;
            // DialogClickHandler.java, first-commit lines 86-91
            case 8:
                ComposeBridgeActivity composeActivity = (ComposeBridgeActivity) target;
                ComposeLogger logger = ComposeLogger.INSTANCE;
                logger.getClass();
                ComposeLogger.logEvent(composeActivity, "1645");
                break;
            // DialogClickHandler.java, first-commit lines 124-131
            case 11:
                BaseUrlCallback featureCallback = (BaseUrlCallback) target;
                FeatureSettings featureSettings = FeatureSettings.instance;
                featureSettings.getClass();
                // Clears one feature override and always invokes the callback, with no comparison.
                FeatureSettings.featureOverrideDelegate.setValue(featureSettings, FeatureSettings.properties[7], null);
                featureCallback.invoke();
                break;
            // DialogClickHandler.java, first-commit lines 132-140
            case 12:
                PreferenceSummaryProvider target2 = (PreferenceSummaryProvider) target;
                FeatureSettings featureSettings2 = FeatureSettings.instance;
                featureSettings2.getClass();
                jb5[] properties2 = FeatureSettings.properties;
                // Clears the summary override, then always invokes the provider.
                FeatureSettings.summaryOverrideDelegate.setValue(featureSettings2, properties2[8], null);
                target2.invoke();
                break;
            // DialogClickHandler.java, first-commit lines 146-149
            default:
                ErrorHolder target4 = (ErrorHolder) target;
                ComposeLogger.logError(target4.error);
                break;
        }
    }
}
