/*
 * Builds a fixed-height toolbar for a section screen: a back button at the start edge, a row of
 * action buttons at the end edge, and between them either the section's title or logo, or one wide
 * "read more" button used in search mode. The constructor inflates the layout and resolves every
 * child once into final fields, which the getters expose. bind picks what to show from a section,
 * an optional override section and optional search results, then calls updateActions to choose
 * among the follow, invite and personalize buttons. onMeasure gives the middle views the width
 * left after the back button and action row, and onLayout places them, mirrored for right-to-left
 * layouts.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flipboard.data.models.ValidSectionLink;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.toolbox.usage.UsageEvent;
import flipboard.gui.FLMediaView;
import flipboard.gui.FollowButton;
import flipboard.model.Image;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import flipboard.service.Account;
import kotlin.text.StringsKt;

/**
 * Action bar for package sections.
 */
public final class PackageActionBar extends ActionBarBase {

    /**
     * Every view field is assigned exactly once in the constructor from the inflated layout, and
     * the getters below return these same references.
     */
    @NonNull public final ImageView flipButton;
    @NonNull public final TextView sectionTitle;
    @NonNull public final FLMediaView headerTitleImage;
    @NonNull public final View backButton;
    @NonNull public final View sectionTitleContainer;
    @NonNull public final View buttonsContainer;
    @NonNull public final View inviteButton;
    @NonNull public final View shareButton;
    @NonNull public final View flipComposeButton;
    @NonNull public final FollowButton followButton;
    @NonNull public final View personalizeButton;
    @NonNull public final View overflowButton;
    @NonNull public final View flipboardButton;

    public PackageActionBar(@NonNull Context context) {
        super(context);
        // Inflation must come first, because every findView call below looks up IDs inside this
        // layout and throws if any one of them is absent.
        LayoutInflater.from(getContext()).inflate(R.layout.package_action_bar_ngl, this);

        int height = getResources().getDimensionPixelSize(R.dimen.package_action_bar_height);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the bar spans its parent's width at the
        // fixed dimension height.
        setLayoutParams(new ViewGroup.LayoutParams(-1, height));
        setBackgroundColor(ToastUtils.getAttrColor(R.attr.backgroundDefault, getContext()));

        this.backButton = findView(R.id.package_action_bar_back_button);

        // Flipboard button shows the "read more on Flipboard" text with the app name styled
        this.flipboardButton = findView(R.id.package_action_bar_flipboard_button);
        TextView flipboardText = flipboardButton.findViewById(R.id.toolbar_up_text);
        // The string is wrapped in a Spannable so that only the app-label part inside it can get a
        // different typeface.
        Spannable readMoreText = SpannableString.valueOf(flipboardText.getContext().getString(R.string.read_more_on_flipboard));
        String appLabel = flipboardText.getContext().getString(R.string.flipboard_app_title);
        int appLabelIndex = StringsKt.indexOf(readMoreText, appLabel, 0, true);
        // The span is applied only when the app label is found in the text; otherwise the text is
        // shown without the extra typeface.
        if (appLabelIndex != -1) {
            readMoreText.setSpan(new CustomTypefaceSpan(AppSessionManager.instance.getBoldTypeface(), (byte) 0), appLabelIndex, appLabelIndex + appLabel.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        flipboardText.setText(readMoreText);
        flipboardText.setTextColor(ToastUtils.getAttrColor(R.attr.textPrimary, flipboardText.getContext()));

        // Title area shows the section logo or title
        this.sectionTitleContainer = findView(R.id.package_action_bar_title);
        ((ImageView) sectionTitleContainer.findViewById(R.id.header_drop_arrow)).setColorFilter(ColorFilters.forColor(ToastUtils.getAttrColor(R.attr.textPrimary, sectionTitleContainer.getContext())));
        // The title TextView and the logo image both sit inside the title container, and bind
        // shows only one of them at a time.
        this.sectionTitle = (TextView) findView(R.id.header_title);
        this.headerTitleImage = (FLMediaView) findView(R.id.header_title_image);

        // Action buttons
        this.buttonsContainer = findView(R.id.package_action_bar_buttons_container);
        this.personalizeButton = findView(R.id.package_action_bar_personalize_button);
        this.inviteButton = findView(R.id.package_action_bar_invite_button);
        this.shareButton = findView(R.id.package_action_bar_share_button);
        this.flipButton = (ImageView) findView(R.id.package_action_bar_flip_button);
        this.flipComposeButton = findView(R.id.package_action_bar_flip_compose_button);
        this.followButton = (FollowButton) findView(R.id.package_action_bar_follow_button);
        this.overflowButton = findView(R.id.package_action_bar_overflow_button);
    }

    /**
     * Finds a view of the inflated layout, failing if it is missing.
     * @param id the ID of the view
     * @param <T> the type of the view
     */
    private <T extends View> T findView(int id) {
        // requireNonNull throws NullPointerException for a missing ID, so a layout that lacks any
        // expected view fails during construction.
        return Objects.requireNonNull(findViewById(id));
    }

    @NonNull
    public final View getBackButton() {
        return backButton;
    }

    @NonNull
    public final View getSectionTitleView() {
        return sectionTitleContainer;
    }

    @NonNull
    public final ImageView getFlipButton() {
        return flipButton;
    }

    @NonNull
    public final View getFlipboardButton() {
        return flipboardButton;
    }

    @NonNull
    public final View getFlipComposeButton() {
        return flipComposeButton;
    }

    @NonNull
    public final FollowButton getFollowButton() {
        return followButton;
    }

    @NonNull
    public final View getInviteButton() {
        return inviteButton;
    }

    @NonNull
    public final View getOverflowButton() {
        return overflowButton;
    }

    @NonNull
    public final View getPersonalizeButton() {
        return personalizeButton;
    }

    @NonNull
    public final View getShareButton() {
        return shareButton;
    }

    /**
     * The override section, when given, supplies the logos, feed type and posting rights, while
     * the title text comes from section alone or from the override plus a matching search result.
     * When isSearch is true only visibilities change, so the title, logo and action buttons keep
     * what they last showed and updateActions is not called.
     */
    public final void bind(@NonNull final Section section, @Nullable final Section overrideSection, @Nullable List<ValidSectionLink> searchResults, boolean isSearch) {
        Section sectionInfo = section;
        if (overrideSection != null) {
            sectionInfo = overrideSection;
        }

        if (isSearch) {
            buttonsContainer.setVisibility(View.GONE);
            sectionTitleContainer.setVisibility(View.GONE);
            flipboardButton.setVisibility(View.VISIBLE);
        } else {
            buttonsContainer.setVisibility(View.VISIBLE);
            sectionTitleContainer.setVisibility(View.VISIBLE);
            flipboardButton.setVisibility(View.GONE);

            Image logo;
            // Dark mode uses the light logo and light mode uses the dark one, so the masthead
            // contrasts with the background.
            if (ToastUtils.isDarkMode(getContext())) {
                logo = sectionInfo.getMeta().getMastheadLogoLight();
            } else {
                logo = sectionInfo.getMeta().getMastheadLogoDark();
            }
            // Text is shown when there is no logo for the current theme or its URL is not valid;
            // otherwise the logo is loaded into headerTitleImage.
            if (logo == null || !logo.hasValidUrl()) {
                CharSequence text = null;
                // A combined title needs both an override and search results; if either is null,
                // only the base section's own title is used.
                if (overrideSection == null || searchResults == null) {
                    if (section.isTopicFeed()) {
                        String title = section.getTitleForDisplay();
                        if (title != null) {
                            text = ResultUtils.formatTopicTitle(title);
                        }
                    } else {
                        text = section.getTitleForDisplay();
                    }
                } else {
                    String sectionTitle = overrideSection.getTitleForDisplay();
                    // Linear scan for the first result whose remoteId equals the base section's
                    // remote id, not the override's; sectionLink stays null when the list is empty
                    // or nothing matches.
                    Iterator<ValidSectionLink> iterator = searchResults.iterator();
                    ValidSectionLink sectionLink;
                    while (true) {
                        if (!iterator.hasNext()) {
                            sectionLink = null;
                            break;
                        }
                        ValidSectionLink link = iterator.next();
                        if (Objects.equals((link).remoteId, section.toc.getRemoteid())) {
                            sectionLink = link;
                            break;
                        }
                    }
                    String topicTitle = sectionLink != null ? sectionLink.title : null;
                    // The result title is appended only when it differs from the override title,
                    // e.g. override "Tech" with result "AI" gives "Tech:" and "AI" on two lines,
                    // while a result titled "Tech" leaves the title unchanged.
                    if (topicTitle != null && !topicTitle.equals(sectionTitle)) {
                        sectionTitle = sectionTitle + ":\n" + topicTitle;
                    }
                    // In a topic feed a null title leaves text null, so the TextView is cleared
                    // instead of formatting a null value.
                    if (overrideSection.isTopicFeed()) {
                        if (sectionTitle != null) {
                            text = ResultUtils.formatTopicTitle(sectionTitle);
                        }
                    } else {
                        text = sectionTitle;
                    }
                }
                // This is the TextView field, not the local String of the same name declared in
                // the override branch.
                sectionTitle.setText(text);
                sectionTitle.setTextColor(ToastUtils.getAttrColor(R.attr.textPrimary, sectionTitle.getContext()));
                sectionTitle.setVisibility(View.VISIBLE);
                headerTitleImage.setVisibility(View.GONE);

            } else {
                sectionTitle.setVisibility(View.GONE);
                headerTitleImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ImageRequestBuilder builder = ImageLoader.with(headerTitleImage.getContext());
                builder.setImage(logo);
                builder.scaleType = ImageView.ScaleType.FIT_CENTER;
                builder.into(headerTitleImage);
                headerTitleImage.setVisibility(View.VISIBLE);
            }
            // Bundle feeds get share and flip and never compose; other feeds hide share and flip
            // and show compose only when the current user session can post to the section.
            if (sectionInfo.isBundleFeed()) {
                this.shareButton.setVisibility(View.VISIBLE);
                flipButton.setVisibility(View.VISIBLE);
                flipComposeButton.setVisibility(View.GONE);
            } else {
                this.shareButton.setVisibility(View.GONE);
                flipButton.setVisibility(View.GONE);
                flipComposeButton.setVisibility(sectionInfo.canContribute(AppSessionManager.instance.getCurrentAccount()) ? View.VISIBLE : View.GONE);
            }
            // Runs last with sectionInfo, so follow, invite and personalize reflect the override
            // whenever one was passed.
            updateActions(sectionInfo);
        }
    }

    /**
     * Sets only the follow, invite and personalize buttons, so it can refresh them without
     * touching the title or the other buttons.
     */
    public final void updateActions(Section section) {
        // Bundle feeds show none of the three buttons.
        if (section.isBundleFeed()) {
            followButton.setVisibility(View.GONE);
            personalizeButton.setVisibility(View.GONE);
            inviteButton.setVisibility(View.GONE);
        } else {
            // setup follow button
            UserSession session = AppSessionManager.instance.getCurrentAccount();
            boolean isTablet = AppSessionManager.instance.isLargeScreen();
            // Invite is limited to phones, on topic feeds the user already follows.
            boolean referralsV4Ui = !isTablet && section.isTopicFeed() && section.isFollowed();
            Account account = session.findAccountByService("flipboard");
            String sectionTitle = section.getTitleForDisplay();
            boolean branchSdkSupported = VersionUtils.isAtLeast("4.3.69", AdConfig.get().getEnableBranchSdkMinAppVersion());
            // All conditions must hold: an unrestricted session, the version check against
            // AdConfig's configured minimum, the phone and followed-topic check, an account for
            // the service name above and a non-null title. If any fails, follow or personalize is
            // considered instead.
            boolean showInvite = !AppSessionManager.instance.isRestricted() &&
                        branchSdkSupported &&
                        referralsV4Ui &&
                        section.isTopicFeed() &&
                        account != null &&
                        sectionTitle != null;
            // Follow requires invite to be off, so the two are never visible together, and it is
            // also hidden for guest users and sections the session cannot add.
            boolean showFollow = !showInvite && section.canAddToHome(session) && !AppSessionManager.instance.getCurrentAccount().isGuestUser();
            followButton.setVisibility(showFollow ? View.VISIBLE : View.GONE);
            inviteButton.setVisibility(showInvite ? View.VISIBLE : View.GONE);
            if (showFollow) {
                // The session's own section with the same remote id is preferred for the follow
                // button, and the passed section is used when the session has none.
                Section realSection = session.findSectionByRemoteId(section.toc.getRemoteid());
                if (realSection == null) {
                    realSection = section;
                }
                followButton.setSection(realSection);
                followButton.setFeedId(realSection.toc.getRemoteid());
                personalizeButton.setVisibility(View.GONE);
            } else {
                // Parsed as topic or (board and not boardWithoutRoot): every topic feed qualifies,
                // but a board feed only when it has a root.
                boolean showPersonalize = section.isTopicFeed() || section.isBoardFeed() && !section.isBoardWithoutRoot();
                personalizeButton.setVisibility(showPersonalize ? View.VISIBLE : View.GONE);
                if (showInvite) {
                    // The click listener is replaced on every call that shows invite, so it always
                    // carries the current section, title, account and session.
                    inviteButton.setOnClickListener(new MultiActionClickListener(this, section, sectionTitle, account, session, (byte) 0));
                }
            }
        }
    }

    /**
     * Passes the navigation source to the follow button only.
     */
    public final void setNavFrom(String navFrom) {
        followButton.setFrom(navFrom);
    }

    /** The compose button: flips into the section (the section menu's create-flip path). */
    public final void openFlipCompose(Section section) {
        UsageEvents.INSTANCE.createTapFlipEvent(section, null, "flip_compose").submit();
        getContext().startActivity(SectionLauncher.createIntent(section, getContext(), "flip_compose"));
    }

    /** The overflow button: the section's action sheet (edit, share, home, delete). */
    public final void showOverflowMenu(Section section, SectionListState owner) {
        MagazineSectionActions.showSectionActionSheet((FlipboardActivity) getContext(), section, true, UsageEvent.MethodEventData.overflow_menu, null);
    }

    /**
     * Works in local coordinates inside the padding: the back button from the start edge, the
     * action row from the end edge, then either the search button over the whole padded width or
     * the title container placed by its end edge. isRtl swaps which physical edge counts as start
     * and which as end.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int startBoundary = getPaddingLeft();
        int topBoundary = getPaddingTop();
        // r - l is the bar's own width, e.g. a 1080 px bar with 16 px right padding gets
        // endBoundary 1064.
        int endBoundary = r - l - getPaddingRight();
        int bottomBoundary = b - t - getPaddingBottom();

        boolean isRtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        // Start edge, vertically centered
        int backLeft = isRtl ? endBoundary : startBoundary;
        LayoutUtils.layoutFromStart(backButton, backLeft, topBoundary, bottomBoundary, Gravity.CENTER_VERTICAL, isRtl);

        // End edge, vertically centered
        int buttonsRight = isRtl ? startBoundary : endBoundary;
        int bw = LayoutUtils.layoutFromEnd(buttonsContainer, buttonsRight, topBoundary, bottomBoundary, Gravity.CENTER_VERTICAL, isRtl);

        if (flipboardButton.getVisibility() == View.VISIBLE) {
            // The search button is laid out over the full padded width, using the same bounds
            // whatever the back button and action row occupy.
            LayoutUtils.layoutInBounds(flipboardButton, 0 + startBoundary, topBoundary, endBoundary, bottomBoundary);
        } else {
            // Width left for title container, and keep centered
            int bl = endBoundary - startBoundary - LayoutUtils.getWidthWithMargins(sectionTitleContainer);
            // Don't overlap the action buttons.
            int titleRight = isRtl ? Math.max(buttonsRight + bw, startBoundary + (bl / 2)) : Math.min(buttonsRight - bw, endBoundary - (bl / 2));
            // The title's end edge is the nearer of the value derived from the action-row layout
            // and the centered position. Centering: with width 1000, no padding and a 400 px
            // title, bl is 600, so the LTR end edge is 700 and the title spans 300 to 700.
            LayoutUtils.layoutFromEnd(sectionTitleContainer, titleRight, topBoundary, bottomBoundary, Gravity.CENTER_VERTICAL, isRtl);
        }

    }

    /**
     * The back button and action row are measured first, because their widths with margins limit
     * how wide the middle views may be.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildView(backButton, widthMeasureSpec, heightMeasureSpec);
        measureChildView(buttonsContainer, widthMeasureSpec, heightMeasureSpec);

        int leftWidth = 0;
        if (backButton != null && backButton.getVisibility() != View.GONE) {
            ViewGroup.MarginLayoutParams up_margins = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
            // Width and margins count only while the view is not GONE, e.g. a 48 px back button
            // with 8 px margins on each side reserves 64 px.
            leftWidth += up_margins.leftMargin + backButton.getMeasuredWidth() + up_margins.rightMargin;
        }

        int rightWidth = 0;
        if (buttonsContainer != null && buttonsContainer.getVisibility() != View.GONE) {
            ViewGroup.MarginLayoutParams buttons_margins = (ViewGroup.MarginLayoutParams) buttonsContainer.getLayoutParams();
            rightWidth += buttons_margins.leftMargin + buttonsContainer.getMeasuredWidth() + buttons_margins.rightMargin;
        }

        // The reserved width goes in as widthUsed, so 64 px on the left and 200 px on the right
        // leave both middle views at most the parent width minus 264 px.
        measureChildWithMargins(flipboardButton, widthMeasureSpec, leftWidth + rightWidth, heightMeasureSpec, 0);
        measureChildWithMargins(sectionTitleContainer, widthMeasureSpec, leftWidth + rightWidth, heightMeasureSpec, 0);

        // The bar reports exactly the sizes in the incoming specs, not a size worked out from its
        // children.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }
}
