/*
 * Told by the first-launch FlipView when another page shows; kind 0 keeps the category picker's
 * current page type in step with the page.
 */
package unnamed;

import flipboard.activities.FirstLaunchCategoryPickerActivity;

public final class LayoutListener implements FlipListener {
    public final FirstLaunchCategoryPickerActivity activity;
    public final byte kind;

    public LayoutListener(FirstLaunchCategoryPickerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position, boolean atStart) {
        activity.currentPageType = activity.getCurrentPageType();
    }
}
