/*
 * Builds and drives a followers screen for one user. The constructor inflates the layout, binds
 * every view, wires the adapter and click handlers, then starts loading that user's posts section
 * and gives the adapter an empty list. updateEmptyState later looks at the adapter's current items
 * to choose between showing the list and showing an empty-state panel, and picks the panel's
 * message. That message depends on whether the load failed, whether the device is online, and
 * whether the profile being viewed belongs to the signed-in account.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import flipboard.app.R;
import flipboard.model.FeedSectionLink;

import java.util.ArrayList;
import java.util.List;

public final class FollowersListController {
    public String pageKey;
    public final Context context;
    public final String userId;
    public final View rootView;
    public final View emptyStateContainer;
    public final ImageView emptyStateIcon;
    public final TextView emptyStateTitle;
    public final TextView emptyStateDescription;
    public final TextView emptyStateButton;
    public final View listContainer;
    public final TextView profileFollowerCount;
    public final TextView magazineFollowerCount;
    public final TextView fediverseFollowerCount;
    /**
     * Invite email subject and body, built from resource ids with the given context rather than
     * read as finished strings here.
     */
    public final kotlin.Lazy<String> inviteEmailSubject;
    public final kotlin.Lazy<String> inviteEmailBody;
    public final SectionLinkAdapter adapter;
    /**
     * True when userId equals the uid of the session's current account. It is computed once in the
     * constructor, so a later account change does not update it.
     */
    public final boolean isOwnProfile;

    public FollowersListController(Context context, String userId) {
        // Each getClass() call acts as a null check: it throws NullPointerException at once if an
        // argument or a looked-up view is null. A view id missing from the layout therefore fails
        // during construction rather than on first use.
        context.getClass();
        userId.getClass();
        this.context = context;
        this.userId = userId;
        // Inflated with a null parent, so rootView is not attached to any hierarchy here; the
        // caller has to add it.
        View view = LayoutInflater.from(context).inflate(R.layout.followers_list, null);
        view.getClass();
        this.rootView = view;
        View emptyStateView = this.rootView.findViewById(R.id.followers_list_empty_state_container);
        emptyStateView.getClass();
        this.emptyStateContainer = emptyStateView;
        View emptyIconView = this.rootView.findViewById(R.id.followers_list_empty_state_icon);
        emptyIconView.getClass();
        this.emptyStateIcon = (ImageView) emptyIconView;
        View emptyTitleView = this.rootView.findViewById(R.id.followers_list_empty_state_title);
        emptyTitleView.getClass();
        this.emptyStateTitle = (TextView) emptyTitleView;
        View emptyDescriptionView = this.rootView.findViewById(R.id.followers_list_empty_state_description);
        emptyDescriptionView.getClass();
        this.emptyStateDescription = (TextView) emptyDescriptionView;
        View emptyButtonView = this.rootView.findViewById(R.id.followers_list_empty_state_button);
        emptyButtonView.getClass();
        this.emptyStateButton = (TextView) emptyButtonView;
        View listContainerView = this.rootView.findViewById(R.id.followers_list_container);
        listContainerView.getClass();
        this.listContainer = listContainerView;
        View profileCountView = this.rootView.findViewById(R.id.followers_list_count_flipboard_profile);
        profileCountView.getClass();
        this.profileFollowerCount = (TextView) profileCountView;
        View magazineCountView = this.rootView.findViewById(R.id.followers_list_count_flipboard_magazines);
        magazineCountView.getClass();
        this.magazineFollowerCount = (TextView) magazineCountView;
        View fediverseCountView = this.rootView.findViewById(R.id.followers_list_count_fediverse);
        fediverseCountView.getClass();
        this.fediverseFollowerCount = (TextView) fediverseCountView;
        View recyclerView = this.rootView.findViewById(R.id.followers_list_recyclerview);
        recyclerView.getClass();
        RecyclerView rv = (RecyclerView) recyclerView;
        this.inviteEmailSubject = ViewBindingsKt.lazyString(R.string.follow_invite_email_subject, context);
        this.inviteEmailBody = ViewBindingsKt.lazyString(R.string.follow_invite_email_body_html, context);
        this.adapter = new SectionLinkAdapter();
        // The empty-state button and the adapter's item and action clicks all call back into this
        // controller through dispatch objects, each selected by a type byte.
        this.emptyStateButton.setOnClickListener(new ClickRouter(this, (byte) 16));
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(this.adapter);
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        this.isOwnProfile = userId.equals(appSessionManager.getCurrentAccount().userId);
        this.adapter.itemClickListener = new ViewDispatchLambda(this, (byte) 19);
        this.adapter.actionClickListener = new ItemDispatchLambda(this, (byte) 22);
        // The section id places userId between a fixed prefix and suffix. The same id is also
        // passed to the load callback, so the result can be matched to this request.
        String sectionId = "flipboard-_posts_:m:" + userId + "-0";
        AppSessionManager sessionManager = AppSessionManager.instance;
        sessionManager.getClass();
        List sectionIds = kotlin.collections.CollectionsKt.listOf(sectionId);
        DispatchLambda2 callback = new DispatchLambda2(sectionId, this, (byte) 2);
        // Fetches that section's commentary (its follower counts); the callback holds a reference to this controller.
        sessionManager.getApiClient().getService().fetchCommentary(sectionIds).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).subscribe(callback::invoke, error -> ErrorReporter2.report(null, (Throwable) error));
        // The adapter starts with an empty list, so no rows are shown until items are set again.
        this.adapter.setItems(kotlin.collections.CollectionsKt.emptyList(), true);
    }

    /**
     * Shows either the list or the empty-state panel. For example, items [placeholder] count as
     * empty and show the panel, while [placeholder, link] show the list.
     */
    public final void updateEmptyState(boolean error) {
        SectionLinkAdapter adapter = this.adapter;
        ArrayList items = (ArrayList) adapter.items;
        // A list holding only the placeholder item counts as empty.
        if (items.size() != 0 && (items.size() != 1 || items.get(0) != (FeedSectionLink) adapter.placeholder)) {
            // 8 is View.GONE and 0 is View.VISIBLE, so the panel is removed from layout and the
            // list is shown.
            this.emptyStateContainer.setVisibility(View.GONE);
            this.listContainer.setVisibility(View.VISIBLE);
            return;
        }
        if (error) {
            this.emptyStateIcon.setImageResource(R.drawable.ic_error_outline_black);
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            // On error, the title tells apart a failed request while connected from having no
            // network at all, and the description and button are hidden.
            boolean z = appSessionManager.getSyncManager().connected;
            this.emptyStateTitle.setText(z ? R.string.find_friends_request_error_text : R.string.find_friends_no_internet_text);
            this.emptyStateDescription.setVisibility(View.GONE);
            this.emptyStateButton.setVisibility(View.GONE);
        } else if (this.isOwnProfile) {
            this.emptyStateIcon.setImageResource(R.drawable.ic_people_black);
            this.emptyStateTitle.setText(R.string.zero_state_followers_title);
            // Only the signed-in user's own empty list shows the description and the invite
            // button.
            this.emptyStateDescription.setVisibility(View.VISIBLE);
            this.emptyStateButton.setVisibility(View.VISIBLE);
        } else {
            this.emptyStateIcon.setImageResource(R.drawable.ic_people_black);
            this.emptyStateTitle.setText(R.string.follow_someone_else_empty_followers_list);
            this.emptyStateDescription.setVisibility(View.GONE);
            this.emptyStateButton.setVisibility(View.GONE);
        }
        // All three empty branches reach this point, so the panel replaces the list whichever
        // message was chosen.
        this.emptyStateContainer.setVisibility(View.VISIBLE);
        this.listContainer.setVisibility(View.GONE);
    }
}
