/*
 * App code that the original build kept in DialogClickHandler.onClick: the actions 11 and 12 (feature
 * overrides) and the default (error log). Nothing constructs a DialogClickHandler with these actions;
 * the FeatureSettings overrides they reset (delegated properties 7 and 8 of a list the tree's
 * FeatureSettings doesn't have) and ComposeLogger.logError on an ErrorHolder's error can't be told.
 * Moved here verbatim; left out of the build.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogClickHandlerUnreachableKinds {
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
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
