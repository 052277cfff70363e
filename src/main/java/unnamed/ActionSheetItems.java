/*
 * The entries that every section's overflow sheet shares: share, add to or remove from home, and
 * delete. Each entry first runs onAction (e.g. closing the screen that opened the sheet).
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.toolbox.usage.UsageEvent;

import kotlin.Unit;

public final class ActionSheetItems {
    private ActionSheetItems() {
    }

    /**
     * Adds entries in a fixed order: share, only when showShare is set and the section is
     * shareable; then exactly one of remove from home or add to home; then delete, when showDelete
     * is set. onAction runs before each entry's own work.
     */
    public static void addSectionItems(ActionSheet sheet, FlipboardActivity activity, Section section, UsageEvent.MethodEventData method,
                                       String navFrom, boolean showShare, boolean showDelete, Action onAction) {
        if (showShare && section.isShareable()) {
            sheet.addItem(R.string.share_button, () -> {
                onAction.invoke();
                CommonUtils.launchAction(new ActionRequest(activity, section, navFrom, false), new ShareSectionAction(section));
                return Unit.INSTANCE;
            }, true);
        }
        // Whether the section is followed is read once, while the sheet is built, so the home
        // entry matches that moment.
        if (section.isFollowed()) {
            addHandler(sheet, R.string.action_sheet_remove_from_home, onAction, new SectionActionHandler(activity, section, method, navFrom, (byte) 3));
        } else {
            addHandler(sheet, R.string.action_sheet_add_to_home, onAction, new SectionActionHandler(section, activity, method, navFrom, (byte) 4));
        }
        if (showDelete) {
            addHandler(sheet, R.string.action_sheet_delete_section, onAction, new SectionActionHandler(section, activity, method, navFrom, (byte) 5));
        }
    }

    /**
     * Runs onAction first, then invokes the handler with null and returns the handler's result as
     * the item's result.
     */
    private static void addHandler(ActionSheet sheet, int titleRes, Action onAction, SectionActionHandler handler) {
        sheet.addItem(titleRes, () -> {
            onAction.invoke();
            return handler.invoke(null);
        }, true);
    }
}
