/*
 * Row holder for a magazine contributor list. The constructor finds the row's text, icon and
 * follow-button views, sizes the icon square and registers itself for clicks. A click opens the
 * contributor's section; a long click, for managers only, offers a snackbar to remove the member,
 * with the removal left to a ViewClickHandler bound to the host and commentary. commentary is set
 * after construction and read by both handlers.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.FollowButton;
import flipboard.model.Commentary;
import flipboard.model.FeedSectionLink;

import java.util.List;

public final class ContributorViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Not final and not set in the constructor; onClick ignores clicks while it is null.
     */
    public Commentary commentary;
    public final TextLayoutCallback bottomText;
    public final FLMediaView icon;
    public final FollowButton followButton;
    public final MembersListAdapter owner;
    public final TextLayoutCallback topText;

    @Override
    public final void onClick(View view) {
        MembersListAdapter membersListAdapter = this.owner;
        MagazineContributorsFragment host = membersListAdapter.host;
        Commentary commentary = this.commentary;
        if (commentary != null) {
            FeedSectionLink feedSectionLink = null;
            // An owner row opens the host section's profile link; any other row opens its first
            // section link, and with no links nothing is opened.
            if (commentary.type.equals("owner")) {
                feedSectionLink = host.section.getSectionMeta().getProfileSectionLink();
            } else {
                List<FeedSectionLink> list = commentary.sectionLinks;
                if (list != null && !list.isEmpty()) {
                    feedSectionLink = commentary.sectionLinks.get(0);
                }
            }
            Context actContext = host.getContext();
            // Navigation needs both a context and a link; either missing leaves the click without
            // effect.
            if (actContext != null && feedSectionLink != null) {
                int i = SectionNavigator.DEFAULT_FLAGS;
                SectionNavigator.startSection(SectionNavigator.forLink(feedSectionLink), actContext, "contributor_list", null, null, null, null, 124);
            }
        }

    }


    @Override
    public final boolean onLongClick(View view) {
        MembersListAdapter membersListAdapter = this.owner;
        MagazineContributorsFragment host = membersListAdapter.host;
        // The long press is consumed only when the host can manage members and the row is not the
        // owner; returning false otherwise lets normal long-click handling continue.
        if (!host.canManage || "owner".equals(this.commentary.type)) {
            return false;
        }
        Commentary commentary = this.commentary;
        View view2 = host.rootView;
        CharSequence text = view2.getResources().getText(R.string.manage_people_remove_member);
        Snackbar snackbar = Snackbar.make(view2, text, 0);
        ViewGroup snackbarView = (ViewGroup) snackbar.getView();
        // The snackbar gets a dark gray background with white message text, and the action text is
        // colored red below.
        snackbarView.setBackgroundTintList(ColorStateList.valueOf(host.getResources().getColor(R.color.gray_dark)));
        int color = host.getResources().getColor(R.color.white);
        ((SnackbarContentLayout) snackbarView.getChildAt(0)).getMessageView().setTextColor(color);
        ViewClickHandler viewClickHandler = new ViewClickHandler(host, commentary, (byte) 20);
        // Tapping Remove runs the ViewClickHandler with the host and this row's commentary.
        snackbar.setAction(snackbar.getContext().getText(R.string.remove_button), viewClickHandler);
        int color2 = host.getResources().getColor(R.color.red);
        ((SnackbarContentLayout) snackbarView.getChildAt(0)).getActionView().setTextColor(color2);
        snackbar.show();
        return true;
    }

    public ContributorViewHolder(final MembersListAdapter owner, final View view) {
        super();
        this.owner = owner;
        this.topText = (TextLayoutCallback)view.findViewById(R.id.toptext);
        this.bottomText = (TextLayoutCallback)view.findViewById(R.id.bottomtext);
        this.icon = (FLMediaView)view.findViewById(R.id.listview_icon);
        this.followButton = (FollowButton)view.findViewById(R.id.follow_button);
        view.setBackgroundResource(R.drawable.rich_item_grey_selector);
        view.setOnClickListener((View.OnClickListener)this);
        view.setOnLongClickListener((View.OnLongClickListener)this);
        final AppSessionManager instance = AppSessionManager.instance;
        instance.getClass();
        // Icon width and height both take row_icon_size, making it square whatever the layout set.
        final int dimensionPixelSize = instance.getResources2().getDimensionPixelSize(R.dimen.row_icon_size);
        final ViewGroup.LayoutParams layoutParams = this.icon.getLayoutParams();
        layoutParams.width = dimensionPixelSize;
        layoutParams.height = dimensionPixelSize;
        this.icon.setVisibility(View.VISIBLE);
        this.followButton.setInverted(false);
        this.followButton.setFrom("magazine_contributors");
    }
}
