/*
 * The entries every section's menu offers (ClickActionListener kind 22 adds them to the table of
 * contents' menu): flip the section into a magazine and share it.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.toolbox.usage.UsageEvent;

public final class SectionMenus {
    private SectionMenus() {
    }

    /** defaults is the caller's default mask. */
    public static void showSectionMenu(ActionSheet sheet, FlipboardActivity activity, Section section, UsageEvent.MethodEventData method, String navFrom, String sourceName, int defaults) {
        // As on the section's own screen: the home feed (cover stories, which has no web link) can't be flipped, and only
        // a section the server lets share is shared.
        if (!section.isPinned()) {
            sheet.addItem(R.string.action_sheet_flip_item_into_magazine, () -> {
                ItemActions.performFlip(new ActionRequest(activity, section, navFrom, false), new SectionRef(section));
                return null;
            }, true);
        }
        if (section.isShareable()) {
            sheet.addItem(R.string.share_button, () -> {
                ItemActions.performShow(new ActionRequest(activity, section, navFrom, false), new ShareSectionAction(section));
                return null;
            }, true);
        }
    }
}
