/*
 * Handles four actions for the section switcher, chosen by actionKind. Kinds 0 to 2 receive a
 * BoardsResponse and hand it to populateSourceRows on the controller. Any other kind treats its
 * argument as the anchor View and builds and shows an overflow action sheet for the controller's
 * section. Every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;

import android.view.View;

import flipboard.app.R;
import flipboard.activities.FlipboardActivity;
import flipboard.model.BoardsResponse;
import flipboard.model.Magazine;
import flipboard.toolbox.usage.UsageEvent;

public final class SectionMenuListener implements ActionHandler3 {
    public final byte actionKind;
    public final SectionContentGuideController owner;

    public SectionMenuListener(SectionContentGuideController switcherViewController, byte kind) {
        this.actionKind = kind;
        this.owner = switcherViewController;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.actionKind;
        Unit unit = Unit.INSTANCE;
        SectionContentGuideController controller = this.owner;
        // Cases 0 to 2 behave the same; each casts its argument to BoardsResponse, so a wrong type
        // throws ClassCastException.
        switch (kind) {
            case 0:
                BoardsResponse followBoardsResponse = (BoardsResponse) arg;
                followBoardsResponse.getClass();
                SectionContentGuideController.populateSourceRows(controller, followBoardsResponse);
                return unit;
            case 1:
                BoardsResponse userBoardsResponse = (BoardsResponse) arg;
                userBoardsResponse.getClass();
                SectionContentGuideController.populateSourceRows(controller, userBoardsResponse);
                return unit;
            case 2:
                BoardsResponse trendingBoardsResponse = (BoardsResponse) arg;
                trendingBoardsResponse.getClass();
                SectionContentGuideController.populateSourceRows(controller, trendingBoardsResponse);
                return unit;
            default:
                View it = (View) arg;
                it.getClass();
                FlipboardActivity flipboardActivity = controller.activity;
                Section section = controller.section;
                ActionSheet sheet = new ActionSheet(flipboardActivity, it);
                // Because && binds tighter than ||, this reads as (not restricted, a topic feed
                // and followed) or a board feed; a board feed gets this entry even on a restricted
                // device.
                if (!AppSessionManager.instance.isRestricted() && section.isTopicFeed() && section.isFollowed() || section.isBoardFeed()) {
                    UsageEvent.MethodEventData menuItem = UsageEvent.MethodEventData.overflow_menu;
                    SwitcherAction personalizeAction = new SwitcherAction(controller, (byte) 3);
                    section.getClass();
                    menuItem.getClass();
                    // An editable section gets an entry titled with its display title through the
                    // format string; otherwise the personalize string resource is added.
                    if (section.isEditable()) {
                        String string = flipboardActivity.getString(R.string.action_sheet_edit_section_format);
                        String format = LenientFormatter.format(string, section.getTitleForDisplay());
                        format.getClass();
                        sheet.addOption(format, new SectionEditAction(personalizeAction, flipboardActivity, section, menuItem, (byte) 0));
                    } else {
                        sheet.addItem(R.string.magazine_menu_personalize, new SectionEditAction(personalizeAction, flipboardActivity, section, menuItem, (byte) 1), true);
                    }
                }
                else if (section.isMagazine()) {
                    // For magazines, the current account is searched for the magazine named by the
                    // section's target id.
                    UsageEvent.MethodEventData menuItem = UsageEvent.MethodEventData.overflow_menu;
                    SwitcherAction editAction = new SwitcherAction(controller, (byte) 1);
                    menuItem.getClass();
                    AppSessionManager companion = AppSessionManager.instance;
                    companion.getClass();
                    UserSession account = companion.getCurrentAccount();
                    String targetId = section.getMeta().getMagazineTarget();
                    Magazine magazine = account.findMagazineByTarget(targetId);
                    // When the magazine isn't found in the account, no edit entry is added, but
                    // the sheet is still shown.
                    if (magazine != null) {
                        AppSessionManager companion2 = AppSessionManager.instance;
                        companion2.getClass();
                        UserSession account2 = companion2.getCurrentAccount();
                        // only the magazine's author gets the edit entry
                        if (GsonHelper.equalsNullable(account2.userId, magazine.author.userid)) {
                            String string = flipboardActivity.getString(R.string.action_sheet_edit_section_format);
                            String format = LenientFormatter.format(string, section.getTitleForDisplay());
                            format.getClass();
                            String items = format;
                            sheet.addOption(items, new MagazineEditAction(editAction, flipboardActivity, section, magazine, menuItem, (byte) 1));
                        }
                    }
                }
                // The shared section entries are added in every branch, after any edit entry,
                // tagged with the "fast_section_switcher" source.
                ActionSheetItems.addSectionItems(sheet, controller.activity, controller.section, UsageEvent.MethodEventData.overflow_menu, "fast_section_switcher", true, false, new SwitcherAction(controller, (byte) 2));
                sheet.show();
                return unit;
        }
    }
}
