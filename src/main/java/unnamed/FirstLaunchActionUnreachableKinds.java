/*
 * App code that the original build kept in FirstLaunchAction as kind 4 and that nothing constructs:
 * its ActivityLauncher(activity) class exists nowhere and can't be inferred. Moved here verbatim;
 * left out of the build.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;

final class FirstLaunchActionUnreachableKinds {
    // FirstLaunchAction.java, first-commit kind 4
    static Object kind4(FlipboardActivity baseActivity) {
                return new ActivityLauncher(baseActivity);
    }
}
