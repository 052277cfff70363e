/*
 * Work SectionActivity posts once it has resumed (DeferredActionRunnable kind 7): its menu is built
 * again, as when its section changes, so it shows the section's state after time away.
 */
package unnamed;

import flipboard.activities.SectionActivity;

public final class SectionActivityActions {
    private SectionActivityActions() {
    }

    public static void refresh(SectionActivity activity) {
        activity.invalidateOptionsMenu();
    }
}
