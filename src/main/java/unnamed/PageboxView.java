/*
 * A card that shows a promotional pagebox from a SidebarGroup and acts on taps. setPagebox reads
 * the group's render hints, stores the hint type in text, and fills the title, subtitle, button
 * label, background image and logo. bind records the current section id. onClick logs a usage
 * event and then opens the screen that matches the stored type: find friends, account creation or
 * login, connected accounts, or profile editing. A card that has no pagebox yet ignores taps,
 * because text is still null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import flipboard.activities.AccountLoginActivity;
import flipboard.activities.EditProfileActivity;
import flipboard.activities.GenericFragmentActivity;
import flipboard.app.R;
import flipboard.model.FeedItem;
import flipboard.model.SidebarGroup;
import flipboard.toolbox.usage.UsageEvent;

public final class PageboxView extends BaseCardView implements SectionItemView, FeedItemView, PageboxAware {
    public SidebarGroup.RenderHints renderHints;
    public SidebarGroup sidebarGroup;
    /**
     * Set only by bind; it stays null until a non-null section state is bound, and it is logged as
     * it stands.
     */
    public String sectionId;

    @Override
    public void setPagebox(SidebarGroup sidebarGroup) {
        this.sidebarGroup = sidebarGroup;
        this.renderHints = sidebarGroup.getPageboxHints();
        String str = this.renderHints.type;
        this.text = str;
        str.getClass();
        int intValue = 0;
        // The hint type chooses the button label; any type not listed leaves intValue at 0.
        switch (str) {
            case "pageboxFindFriends":
                intValue = R.string.edu_find_friends_button;
                break;
            case "pageboxCreateAccount":
                intValue = R.string.edu_create_an_account_button;
                break;
            case "pageboxAddService":
                intValue = R.string.edu_add_social_account_button;
                break;
            case "pageboxCompleteProfile":
                intValue = R.string.edit_profile;
                break;
            default:
                break;
        }
        this.titleView.setText(this.sidebarGroup.title);
        this.subtitleView.setText(this.sidebarGroup.description);
        this.actionButton.setText(intValue);
        ImageRequestBuilder builderB = ImageLoader.with(getContext());
        // The background image comes from the render hints and is loaded into mediaView through
        // ImageLoader.
        builderB.setImage(this.renderHints.backgroundImage);
        builderB.into(this.mediaView);
        this.iconView.setImageResource(R.drawable.ic_logo);
    }

    @Override
    public FeedItem getItem() {
        // Pagebox cards are not backed by a feed item, so getItem always returns null.
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final boolean canScroll(int i) {
        return false;
    }

    @Override
    public final boolean isFullBleed() {
        return false;
    }

    @Override
    public final void bind(Section sectionState3, Section sectionState32, FeedItem feedItem) {
        // The first section state is ignored. The id comes from the second state's table of
        // contents, and a null second state keeps the previous id.
        if (sectionState32 != null) {
            this.sectionId = sectionState32.toc.getRemoteid();
        }
    }

    @Override
    public final void bindItem(Section section, Section parentSection, FeedItem feedItem) {
        bind(section, parentSection, feedItem);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The image and the button both route to onClick, so tapping either one triggers the same
        // action.
        this.mediaView.setOnClickListener(this);
        this.actionButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (this.text != null) {
            // The event is submitted before any navigation, and for every type, including types
            // the switch below does not handle.
            UsageEvent.create(UsageEvent.EventAction.pagebox_tap, UsageEvent.EventCategory.section).set(UsageEvent.CommonEventData.section_id, this.sectionId).set(UsageEvent.CommonEventData.display_style, this.renderHints.type).set(UsageEvent.CommonEventData.type, this.sidebarGroup.usageType).set(UsageEvent.CommonEventData.page_num, Integer.valueOf(this.renderHints.pageIndex)).submit();
            String str = this.text;
            str.getClass();
            switch (str) {
                case "pageboxFindFriends":
                    {
                        Context context = getContext();
                        AppSessionManager appSessionManager = AppSessionManager.instance;
                        appSessionManager.getClass();
                        LinkHelper.openFindPeople(context, appSessionManager.getCurrentAccount().userId, "pagebox");
                        break;
                    }
                case "pageboxCreateAccount":
                    {
                        AppSessionManager appSessionManager = AppSessionManager.instance;
                        appSessionManager.getClass();
                        // Briefing-plus sessions go to the briefing screen instead of the login
                        // flow.
                        if (appSessionManager.isBriefingPlus()) {
                            BriefingNavigation.openBriefing(getContext(), "pagebox", "briefing_plus_pagebox_create_account_edu");
                            return;
                        }
                        Context context = getContext();
                        AccountLoginActivity.Companion.getClass();
                        context.getClass();
                        Intent intent = EventConstants.createLoginIntent(context, false, false, "pagebox", false);
                        // These extras ask for the account to be set up and the main activity to
                        // be launched after login.
                        intent.putExtra("extra_setup_account_after_login", true);
                        intent.putExtra("extra_launch_main_activity_after_login", true);
                        intent.putExtra("briefing_action_type", 2);
                        Activity activity = null;
                        intent.putExtra("briefing_topic_name", (String) null);
                        context.startActivity(intent);
                        // When the context is an Activity, its transition animation is turned off,
                        // so the login screen appears without one.
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                        }
                        if (activity != null) {
                            activity.overridePendingTransition(0, 0);
                            return;
                        }
                        break;
                    }
                case "pageboxAddService":
                    {
                        String string = getResources().getString(R.string.connected_accounts);
                        Intent intent = GenericFragmentActivity.createIntent(getContext(), string, 2, "pagebox", 0);
                        getContext().startActivity(intent);
                        return;
                    }
                case "pageboxCompleteProfile":
                    {
                        Intent intent = new Intent(getContext(), EditProfileActivity.class);
                        getContext().startActivity(intent);
                        return;
                    }
                default:
                    break;
            }
        }
    }

    public PageboxView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
