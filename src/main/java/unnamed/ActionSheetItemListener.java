/*
 * An entry of a package section's action sheet (SectionActionMenuListener), chosen by kind: flip the section into a
 * magazine (0), share it (1), open its contributors page to invite others (2), edit the magazine (3), block or
 * unblock the profile's user (4, the (section, bar) constructor), remove the current user from its contributors (5).
 * Each runs from the bar's activity as the section menu's entries do.
 */
package unnamed;

import flipboard.activities.FlipboardActivity;
import flipboard.model.Magazine;
import flipboard.toolbox.usage.UsageEvent;

import kotlin.Unit;

public final class ActionSheetItemListener implements Action {
    public final PackageActionBar actionBar;
    public final Section section;
    public final byte kind;

    public ActionSheetItemListener(PackageActionBar actionBar, Section section, byte kind) {
        this.actionBar = actionBar;
        this.section = section;
        this.kind = kind;
    }

    public ActionSheetItemListener(Section section, PackageActionBar actionBar) {
        this(actionBar, section, (byte) 4);
    }

    @Override
    public Object invoke() {
        FlipboardActivity activity = ToastUtils.findActivity(actionBar);
        switch (kind) {
            case 0:
                CommonUtils.handleNavigation(new ActionRequest(activity, section, "layout_nav_bar", false, 24), new SectionRef(section));
                break;
            case 1:
                CommonUtils.launchAction(new ActionRequest(activity, section, "layout_nav_bar", false), new ShareSectionAction(section));
                break;
            case 2:
                LinkHelper.openSectionPage(activity, section.toc.getRemoteid(), "layout_nav_bar");
                break;
            case 3: {
                Magazine magazine = AppSessionManager.instance.currentUser().findMagazineByRemoteId(section.toc.getRemoteid());
                if (magazine != null) {
                    new MagazineActionCallback(activity, section, magazine, UsageEvent.MethodEventData.overflow_menu, "layout_nav_bar", (byte) 0).invoke(null);
                }
                break;
            }
            case 4:
                SocialHelper.INSTANCE.blockUser(section, activity);
                break;
            default:
                ContributorRemoveMenuHelper.removeSelf(section, activity);
                break;
        }
        return Unit.INSTANCE;
    }
}
