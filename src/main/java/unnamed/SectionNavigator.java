/*
 * Opens a content section as an Android screen. A navigator wraps one Section, obtained from a
 * drawer list item (reusing the session's section with the same remote id or adding a new one),
 * from a feed link, or from a remote id. startSection nulls optional arguments according to its
 * delta bits. buildIntent turns the section's remote id into either a service-login intent or a
 * section-screen intent, which is then started on the given context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import flipboard.activities.FlipboardActivity;
import flipboard.activities.SectionActivity;
import flipboard.activities.ServiceLoginActivity;
import flipboard.model.ContentDrawerListItemSection;
import flipboard.model.FeedSectionLink;

public final class SectionNavigator {

    public static final int DEFAULT_FLAGS = 0;
    public final Section section;

    public SectionNavigator(Section sec) {
        this.section = sec;
    }

    public static final SectionNavigator forSection(ContentDrawerListItemSection listItem) {
        Section section;
        UserSession userSession = AppSessionManager.instance.getCurrentAccount();
        String remoteId = listItem.remoteid.toString();
        // Reusing the session's section keeps one object per remote id instead of creating a
        // duplicate.
        section = userSession.findSectionByRemoteId(remoteId);

        if (section == null) {
            // not known yet: create the section and add it to the session
            section = new Section(listItem);
            userSession.addPendingSection(section);
        }

        return new SectionNavigator(section);
    }

    /** A navigator for a checked section link; the referring ad, if any, is not carried over. */
    public static final SectionNavigator forSection(com.flipboard.data.models.ValidSectionLink link, flipboard.model.Ad referringAd, Section referringAdSection) {
        return new SectionNavigator(AppSessionManager.instance.getCurrentAccount().getOrCreateSectionFromLink(link));
    }

    /**
     * Makes a section that the app builds itself (no server feed) known to the current account,
     * with the given feed type, title, sidebar and items.
     */
    public static SectionNavigator registerSection(String remoteId, String feedType, String title, java.util.List<Object> sidebar, java.util.List<Object> items) {
        UserSession session = AppSessionManager.instance.getCurrentAccount();
        Section section = session.findSectionByRemoteId(remoteId);
        if (section == null) {
            section = new Section(false, remoteId, feedType, title, null, null);
            session.addPendingSection(section);
        }
        if (sidebar != null) {
            section.sidebarGroups = (java.util.List) sidebar;
        }
        if (items != null) {
            section.items = new java.util.ArrayList(items);
        }
        return new SectionNavigator(section);
    }

    public static final SectionNavigator forLink(FeedSectionLink link) {
        return SectionNavigatorFactory.fromLink(link);
    }

    public static final SectionNavigator forRemoteId(String remoteId) {

        // Every optional argument is null, and the trailing mask 0b11111110 (254) sets every bit
        // except the lowest.
        return SectionNavigatorFactory.fromRemoteId(remoteId, null, null, null, null, null, null, 0b11111110);
    }

    /**
     * Each set bit of delta replaces one optional argument with null: 4 drops fromSectionId, 8
     * itemId, 16 upcomingItem and 64 configureIntent. navFrom is never dropped. For example, open
     * passes 0b1111100 (124 = 64+32+16+8+4), so all four become null.
     */
    public static void startSection(SectionNavigator sectionNavigator, Context context, String navFrom, String fromSectionId, String itemId, String upcomingItem, ActionHandler3 configureIntent, int delta) {
        String finalFromSectionId = (delta & 0b100) != 0 ? null : fromSectionId;
        String finalItemId = (delta & 0b1000) != 0 ? null : itemId;
        String finalUpcomingItem = (delta & 0b10000) != 0 ? null : upcomingItem;
        ActionHandler3 finalConfigureIntent = (delta & 0b1000000) != 0 ? null : configureIntent;

        Intent intent = sectionNavigator.buildIntent(context, navFrom, finalFromSectionId, finalItemId, finalUpcomingItem, finalConfigureIntent);
        context.startActivity(intent);
    }

    public final Intent buildIntent(Context context, String navFrom, String fromSectionId, String fromItemId, String upcomingItem, ActionHandler3 configureIntent) {
        String remoteId = section.toc.getRemoteid();

        // When the service needs a login and the current account is not logged in to it, a login
        // intent is returned instead. That intent carries no section extras and is not passed to
        // configureIntent.
        boolean isRequireLogin = AppSessionManager.hasConfigService(remoteId);

        if (isRequireLogin) {
            UserSession currentAccount = AppSessionManager.instance.getCurrentAccount();
            boolean isLoggedIn = currentAccount.findAccountByService(remoteId) != null;

            if (!isLoggedIn) {
                Intent intent = new Intent(context, ServiceLoginActivity.class);
                intent.putExtra("service", remoteId);
                intent.putExtra("extra_usage_login_opened_from", navFrom);
                return intent;
            }
        }

        Intent intent = new Intent(context, SectionActivity.class);
        intent.putExtra("extra_section_id", remoteId);
        intent.putExtra("extra_nav_from", navFrom);
        intent.putExtra("extra_nav_from_section_id", fromSectionId);
        intent.putExtra("extra_nav_from_item_id", fromItemId);
        intent.putExtra("extra_item_id_to_open", upcomingItem);
        intent.putExtra("should_finish_other_section_activities", false);

        // The extra is set to false only when the context is that activity type and its launch
        // flag is false; otherwise it stays absent.
        if ((context instanceof FlipboardActivity) && !((FlipboardActivity) context).launchedByFlipboard) {
            intent.putExtra("launched_by_flipboard_activity", false);
        }

        // The callback runs after every extra is set, so it can overwrite any of them, including
        // the fixed false for finishing other section activities.
        if (configureIntent != null) {
            configureIntent.invoke(intent);
        }

        return intent;
    }

    public final void open(Context context, String navFrom) {
        // Delegates to the static helper with default arguments
        startSection(this, context, navFrom, null, null, null, null, 0b1111100);
    }

    static {
        // Reading this static field makes Section's class initialization run when this class
        // initializes.
        FlipLogger log = Section.logTag;
    }
}
