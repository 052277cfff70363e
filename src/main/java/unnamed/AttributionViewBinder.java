/*
 * Fills an attribution row for one FeedItem within a Section: an avatar, an actor name, an
 * optional badge and a reason line. The constructor looks up the child views once and fixes the
 * text colors. bindItem is then called per item, possibly many times on the same views, so every
 * path resets the visibility, text and drawables that an earlier bind may have changed. Status
 * items and other items follow separate rules. Both first decide the author avatar and name and
 * record the outcome in hasAuthorAttribution, then pick a reason text that depends on that
 * outcome.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import flipboard.app.R;
import flipboard.gui.FLMediaView;
import flipboard.gui.section.AttributionBadgeView;
import flipboard.model.FeedItem;
import flipboard.model.FeedSectionLink;
import flipboard.model.Note;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Common code for binding attribution views
 */
public final class AttributionViewBinder {

    /**
     * Section the bound items belong to; its type checks (profile, magazine, community feed,
     * customizable, bundle) decide which attribution and reason rules apply.
     */
    public final Section userState;
    public final SectionItemActions owner;
    public final AttributionBadgeView badgeView;
    public final TextView reasonView;
    public final View avatarContainer;
    public final TextView actorNameView;
    public final FLMediaView avatarView;
    public final View rootView;
    public final int reasonTint;
    public final Context context;
    /**
     * When true, hidden attribution also sets the whole root view GONE; when false the root keeps
     * its space and only its contents are cleared.
     */
    public final boolean hideWhenEmpty;
    /**
     * Recomputed by every bindItem call; true only when an author avatar and name were shown, and
     * it then suppresses the reason icon and changes which reason is chosen.
     */
    public boolean hasAuthorAttribution;

    /**
     * The attributionView layout must contain all five attribution ids, because the looked-up
     * views are used without null checks; isMedia makes both text lines white instead of using the
     * theme colors.
     */
    public AttributionViewBinder(SectionItemActions owner, Section userState, View attributionView, boolean isMedia, boolean hideWhenEmpty) {
        this.userState = userState;
        this.rootView = attributionView;
        this.owner = owner;
        this.hideWhenEmpty = hideWhenEmpty;
        //noinspection DataFlowIssue
        avatarContainer = attributionView.findViewById(R.id.package_item_attribution_actor_avatar_container);
        //noinspection DataFlowIssue
        avatarView = attributionView.findViewById(R.id.package_item_attribution_actor_avatar);
        //noinspection DataFlowIssue
        badgeView = attributionView.findViewById(R.id.package_item_attribution_actor_avatar_badge);
        //noinspection DataFlowIssue
        actorNameView = attributionView.findViewById(R.id.package_item_attribution_actor_name);
        //noinspection DataFlowIssue
        reasonView = attributionView.findViewById(R.id.package_item_attribution_reason);
        //noinspection DataFlowIssue
        context = attributionView.getContext();

        //noinspection DataFlowIssue
        int white = context.getColor(R.color.white);
        // Kept as a field because bindItem later tints the reason icon with the same color as the
        // reason text.
        reasonTint = isMedia ? white : ToastUtils.getAttrColor(R.attr.textTertiary, context);
        int textPrimary = isMedia ? white : ToastUtils.getAttrColor(R.attr.textPrimary, context);
        actorNameView.setTextColor(textPrimary);
        reasonView.setTextColor(reasonTint);
    }

    /**
     * isHidingAttribution clears every part instead of filling it. Statuses are never clickable
     * and may get a service icon beside the reason; other items get a click handler and never get
     * an icon.
     */
    public final void bindItem(FeedItem item, boolean isHidingAttribution) {
        boolean isStatus = item.isStatus();
        AttributionBadgeView badgeView = this.badgeView;
        boolean hideWhenEmpty = this.hideWhenEmpty;
        TextView actorNameView = this.actorNameView;
        TextView reasonView = this.reasonView;
        View rootView = this.rootView;
        final Section userState = this.userState;
        View avatarContainer = this.avatarContainer;
        FLMediaView avatarView = this.avatarView;
        Context context = this.context;
        if (isStatus) {
            rootView.setOnClickListener(null); // Statuses aren't clickable
            rootView.setClickable(false);

            // Clears name, reason and reason drawable, so nothing from an earlier bind stays
            // visible when the root remains VISIBLE.
            if (isHidingAttribution) {
                hasAuthorAttribution = false;
                if (hideWhenEmpty) {
                    rootView.setVisibility(View.GONE);
                }
                avatarContainer.setVisibility(View.GONE);
                ToastUtils.setData(actorNameView, null);
                ToastUtils.setData(reasonView, null);
                reasonView.setCompoundDrawables(null, null, null, null);
            } else {
                // Needed because an earlier bindItem call with hidden attribution may have set the
                // root GONE.
                rootView.setVisibility(View.VISIBLE);

                FeedSectionLink authorSectionLink = null;

                boolean isFirstPartyItem = GsonHelper.equalsNullable(item.getService(), "flipboard");
                // These checks use the item's own service, while later checks use the primary
                // item's; author attribution is skipped for twitter and youtube items and for
                // first-party items shown on a profile.
                if (!GsonHelper.equalsNullable(item.getService(), "twitter") &&
                        !GsonHelper.equalsNullable(item.getService(), "youtube") &&
                        !(userState.isProfile() && isFirstPartyItem)) {

                    // A retweet only gets the author avatar when the primary item carries
                    // non-blank text of its own; a bare retweet is described by the reason line
                    // instead.
                    if (item.getPrimaryItem().isRetweetText()) {
                        String text = item.getPrimaryItem().getText();
                        if (text != null && !StringUtils.isBlank(text)) {
                            authorSectionLink = item.getPrimaryItem().getAuthorSectionLink();
                        }
                    } else {
                        authorSectionLink = item.getPrimaryItem().getAuthorSectionLink();
                    }
                }

                // The display name falls back to the username; a blank or missing result is
                // treated the same as having no author link.
                String authorDisplayName = null;
                if (authorSectionLink != null) {
                    authorDisplayName = authorSectionLink.authorDisplayName;
                    if (authorDisplayName == null) {
                        String authorUsername = authorSectionLink.authorUsername;
                        authorDisplayName = authorUsername;
                    }
                }

                if (authorSectionLink == null || authorDisplayName == null || StringUtils.isBlank(authorDisplayName)) {
                    hasAuthorAttribution = false;
                    avatarContainer.setVisibility(View.GONE);
                    ToastUtils.setData(actorNameView, null);
                } else {
                    hasAuthorAttribution = true;
                    avatarContainer.setVisibility(View.VISIBLE);
                    // Loads authorImage into avatarView, showing the placeholder resource until
                    // the image arrives.
                    ImageRequestBuilder builder = ImageLoader.with(context);
                    builder.setResize(0, -1);
                    builder.placeholderResId = 2131230874;
                    builder.setImage(authorSectionLink.authorImage);
                    builder.into(avatarView);

                    ToastUtils.setData(actorNameView, authorDisplayName);

                    // A badge is only looked up for links from the activity service that carry a
                    // userID; links from any other service, or without a userID, leave the badge
                    // hidden, as does a null badge URL.
                    String host = authorSectionLink.userID != null ? GsonHelper.equalsNullable(authorSectionLink.service, "activity") ?
                            authorSectionLink.userID : null : null;

                    String badgeUrl = host != null ? PreferencesOpener.getBadgeUrl(host) : null;
                    if (badgeUrl != null) {
                        badgeView.setBadgeUrl(badgeUrl);
                        badgeView.setVisibility(View.VISIBLE);
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                }

                // The reason comes from the first rule that matches, in this order: tweet
                // attribution, YouTube, bare retweet, third-party reply, Bluesky or ActivityPub
                // post. Then non-first-party items and magazine or community sections get none,
                // and anything else uses ItemTracker's text.
                String reason = null;
                if (item.getPrimaryItem().isAttributionTweet()) {
                    String authorName = item.getPrimaryItem().getAuthorDisplayName();
                    // A tweet reason needs a non-blank author. A retweet also needs the original
                    // author, which gives the two-name format; without it no reason is set.
                    if (authorName != null && !StringUtils.isBlank(authorName)) {
                        if (!item.getPrimaryItem().isRetweetText()) {
                            String string = context.getString(R.string.author_tweeted_item_format);
                            reason = LenientFormatter.format(string, authorName);
                        } else {
                            String originalAuthor = item.getPrimaryItem().findOriginal().getAuthorDisplayName();
                            if (originalAuthor != null) {
                                String string = context.getString(R.string.author_retweeted_author_format);
                                reason = LenientFormatter.format(string, authorName, originalAuthor);
                            }
                        }
                    }
                } else if (item.getPrimaryItem().isAttributionYouTube()) {
                    reason = context.getString(R.string.youtube);
                } else if (item.getPrimaryItem().isRetweetText() && (item.getPrimaryItem().getText() == null || StringUtils.isBlank(item.getPrimaryItem().getText()))) {
                    String service = item.getPrimaryItem().getService();
                    // s stays 0 for a null or unlisted service, and then no reason is set; for
                    // example, a mastodon boost gets the boost subtitle filled with the primary
                    // item's author display name.
                    int s = 0;
                    if (service != null) {
                        switch (service) {
                            case "activity":
                                s = R.string.attribution_boost_subtitle;
                                break;
                            case "twitter":
                                s = R.string.attribution_retweet_subtitle;
                                break;
                            case "mastodon":
                                s = R.string.attribution_boost_subtitle;
                                break;
                            case "bluesky":
                                s = R.string.attribution_repost_subtitle;
                                break;
                            case "pixelfed":
                                s = R.string.attribution_repost_subtitle;
                                break;
                        }
                    }
                    Integer boostStringResourceID = s;

                    if (boostStringResourceID != 0) {
                        reason = context.getString(boostStringResourceID, item.getPrimaryItem().getAuthorDisplayName());
                    }
                } else if (item.getPrimaryItem().isFromThirdPartyService() && item.getPrimaryItem().getInReplyToID() != null) {
                    FeedSectionLink inReplyToLink = null;
                    Iterable<FeedSectionLink> sectionLinks = item.getPrimaryItem().getSectionLinks();
                    if (sectionLinks != null) {
                        // Only the first link flagged inReplyToAuthor is used; its title fills the
                        // quote subtitle, and a null title leaves no reason.
                        for (FeedSectionLink element : sectionLinks) {
                            if (element.inReplyToAuthor) {
                                inReplyToLink = element;
                                break;
                            }
                        }
                    }
                    if (inReplyToLink != null && inReplyToLink.title != null) {
                        reason = context.getString(R.string.attribution_quote_tweet_subtitle, inReplyToLink.title);
                    }
                } else if (item.getPrimaryItem().isFromBluesky() || item.getPrimaryItem().isFromActivityPub()) {
                    reason = context.getString(R.string.posted_this_story);
                } else if (!GsonHelper.equalsNullable(item.getService(), "flipboard") || userState.isMagazine() || userState.isCommunityFeed()) {
                    reason = null;
                } else {
                    reason = ItemTracker.getReasonText(context, item, userState.isProfile());
                }

                ToastUtils.setData(reasonView, reason);
                // Cleared on every bind, so an icon from an earlier bind does not remain when the
                // new item has none.
                reasonView.setCompoundDrawables(null, null, null, null);
                // A service icon is only added when no avatar is shown and the reason is
                // non-blank; for example, a bare boost from a service in
                // AppIdentifiers.allowedNames gets the boost icon.
                if (!hasAuthorAttribution) {
                    Integer iconResId = null;
                    if (reason != null && !StringUtils.isBlank(reason)) {
                        if (item.getPrimaryItem().isAttributionTweet()) {
                            iconResId = R.drawable.ic_service_twitter;
                        } else if (item.getPrimaryItem().isAttributionYouTube()) {
                            iconResId = R.drawable.ic_service_youtube;
                        } else if (CollectionsKt.contains((Iterable<? extends String>) AppIdentifiers.allowedNames, item.getPrimaryItem().getService()) && item.getPrimaryItem().isRetweetText()) {
                            iconResId = R.drawable.ic_boost;
                        }
                    }
                    Drawable icon = null;
                    if (iconResId != null) {
                        //noinspection DataFlowIssue
                        icon = DrawableLoader.getDrawable(iconResId, context);
                        //noinspection DataFlowIssue
                        ThemeUtils.tint(icon, reasonTint);
                        // setCompoundDrawables uses the drawable's own bounds, so they are set to
                        // a square of the reason icon size; without this the icon would keep empty
                        // bounds.
                        int px = context.getResources().getDimensionPixelSize(R.dimen.package_item_attribution_reason_icon_size);
                        icon.setBounds(0, 0, px, px);
                    }
                    reasonView.setCompoundDrawables(icon, null, null, null);
                }
            }
        } else {
            {
                // Unlike statuses, other items always get a click handler built from this binder
                // and the item, even when the attribution ends up hidden.
                rootView.setOnClickListener(new ViewClickHandler(this, item, (byte) 16));
            }
            // Besides the caller's flag, attribution is hidden in bundle feeds and in sections
            // whose getNglFeedConfig is non-null.
            if (isHidingAttribution || userState.isBundleFeed() || userState.getNglFeedConfig() != null) {
                hasAuthorAttribution = false;
                if (hideWhenEmpty) {
                    rootView.setVisibility(View.GONE);
                }
                avatarContainer.setVisibility(View.GONE);
                ToastUtils.setData(actorNameView, null);
                ToastUtils.setData(reasonView, null);
                reasonView.setCompoundDrawables(null, null, null, null);
            } else {
                rootView.setVisibility(View.VISIBLE);

                FeedSectionLink authorSectionLink = null;

                // useAuthorAvatar ends true only when none of the three exclusions below applies.
                boolean useAuthorAvatar = false;
                Map<String, Object> additionalUsage = item.getAdditionalUsage();
                // itemWhy is null when the item has no additional usage map or no item_why entry;
                // it is compared against the follow reasons as a plain string.
                Object itemWhy = additionalUsage != null ? additionalUsage.get("item_why") : null;
                if (userState.isProfile() && GsonHelper.equalsNullable(item.getService(), "flipboard")) {
                    // No author attribution for first-party items on profiles
                } else if (userState.isCustomizable() && !GsonHelper.equalsNullable(itemWhy, "person_follow") && !GsonHelper.equalsNullable(itemWhy, "person_follow_like") && GsonHelper.equalsNullable(item.getService(), "flipboard")) {
                    // In customizable sections first-party items only get author attribution when they come from a followed person
                } else if (item.getPrimaryItem().isRetweetText()) {
                    // Don't show attribution on retweets
                } else {
                    useAuthorAvatar = true;
                }

                if (useAuthorAvatar) {
                    authorSectionLink = item.getPrimaryItem().getAuthorSectionLink();
                }

                // Same display-name fallback, avatar loading and badge rules as for statuses.
                String authorDisplayName = null;
                if (authorSectionLink != null) {
                    authorDisplayName = authorSectionLink.authorDisplayName;
                    if (authorDisplayName == null) {
                        authorDisplayName = authorSectionLink.authorUsername;
                    }
                }

                if (authorSectionLink == null || authorDisplayName == null || StringUtils.isBlank(authorDisplayName)) {
                    hasAuthorAttribution = false;
                    avatarContainer.setVisibility(View.GONE);
                    ToastUtils.setData(actorNameView, null);
                } else {
                    hasAuthorAttribution = true;
                    avatarContainer.setVisibility(View.VISIBLE);
                    ImageRequestBuilder builder = ImageLoader.with(context);
                    builder.setResize(0, -1);
                    builder.placeholderResId = 2131230874;
                    builder.setImage(authorSectionLink.authorImage);
                    builder.into(avatarView);

                    ToastUtils.setData(actorNameView, authorDisplayName);
                    String host = authorSectionLink.userID != null ? GsonHelper.equalsNullable(authorSectionLink.service, "activity") ? authorSectionLink.userID : null : null;
                    String badgeUrl = host != null ? PreferencesOpener.getBadgeUrl(host) : null;
                    if (badgeUrl != null) {
                        badgeView.setBadgeUrl(badgeUrl);
                        badgeView.setVisibility(View.VISIBLE);
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                }

                // Uses the item's own reason note, falling back to the section meta's note, so a
                // section-wide note applies to items without one.
                Note reasonNote = item.getReasonSimple();
                if (reasonNote == null) {
                    reasonNote = userState.getMeta().getReasonSimple();
                }

                // The first matching rule wins. Magazines and community feeds never get a reason,
                // and retweets get the same per-service subtitle as statuses whatever
                // hasAuthorAttribution is.
                String reason = null;
                if (userState.isMagazine() || userState.isCommunityFeed()) {
                    // No reason text in magazines and community feeds
                } else if (item.getPrimaryItem().isRetweetText()) {
                    int s = 0;
                    String service = item.getPrimaryItem().getService();
                    if (service != null) {
                        switch (service) {
                            case "activity":
                                s = R.string.attribution_boost_subtitle;
                                break;
                            case "twitter":
                                s = R.string.attribution_retweet_subtitle;
                                break;
                            case "mastodon":
                                s = R.string.attribution_boost_subtitle;
                                break;
                            case "bluesky":
                                s = R.string.attribution_repost_subtitle;
                                break;
                            case "pixelfed":
                                s = R.string.attribution_repost_subtitle;
                                break;
                        }
                    }
                    Integer boostStringResourceID = s;
                    if (boostStringResourceID != 0) {
                        reason = context.getString(boostStringResourceID, item.getPrimaryItem().getAuthorDisplayName());
                    }
                } else if (hasAuthorAttribution && item.getPrimaryItem().isFromThirdPartyService() && item.getPrimaryItem().getInReplyToID() != null) {
                    FeedSectionLink inReplyToLink = null;
                    Iterable<FeedSectionLink> sectionLinks = item.getPrimaryItem().getSectionLinks();
                    if (sectionLinks != null) {
                        for (FeedSectionLink element : sectionLinks) {
                            if (element.inReplyToAuthor) {
                                inReplyToLink = element;
                                break;
                            }
                        }
                    }
                    if (inReplyToLink != null && inReplyToLink.title != null) {
                        reason = context.getString(R.string.attribution_quote_tweet_subtitle, inReplyToLink.title);
                    }
                } else if (hasAuthorAttribution && (item.getPrimaryItem().isFromBluesky() || item.getPrimaryItem().isFromActivityPub())) {
                    reason = context.getString(R.string.posted_this_story);
                } else if (!hasAuthorAttribution && !userState.isProfile()) {
                    if (reasonNote != null) {
                        List<FeedSectionLink> links = reasonNote.getSectionLinks();
                        if (userState.matchesLink(links != null ? CollectionsKt.firstOrNull(links) : null)) {
                            reason = null;
                        } else {
                            List<FeedSectionLink> links2 = reasonNote.getSectionLinks();
                            FeedSectionLink link = links2 != null ? CollectionsKt.firstOrNull(links2) : null;
                            // For a topic link the topic is marked in the text. If the title is
                            // found, '#' is inserted before it: text 'Because you like Science'
                            // with title 'Science' becomes 'Because you like #Science'. If the
                            // title is not found, the text is shown unchanged.
                            if (!GsonHelper.equalsNullable(link != null ? link.type : null, "topic")) {
                                reason = reasonNote.getText();
                            } else {
                                String text = reasonNote.getText();
                                if (text != null) {
                                    //noinspection DataFlowIssue
                                    int indexOf = StringsKt.indexOf(text, (String) link.title, 0, false);
                                    StringBuilder sb = new StringBuilder(text);
                                    if (indexOf >= 0) {
                                        sb.insert(indexOf, '#');
                                    }
                                    reason = sb.toString();
                                } else {
                                    reason = null;
                                }
                            }
                        }
                    } else {
                        reason = null;
                    }
                } else {
                    // A liked-by-followed-person item says the story was liked. A followed-person
                    // item, a profile, or a section whose remote id starts with the curator likes
                    // prefix uses ItemTracker's reason. Anything else has none.
                    if (GsonHelper.equalsNullable(itemWhy, "person_follow_like")) {
                        reason = context.getString(R.string.liked_this_story);
                    } else if (GsonHelper.equalsNullable(itemWhy, "person_follow") || (userState.isProfile() || StringsKt.startsWith(userState.toc.getRemoteid(), "flipboard/curator%2Flikes", false))) {
                        reason = ItemTracker.getReasonText(context, item, userState.isProfile());
                    } else {
                        reason = null;
                    }
                }

                ToastUtils.setData(reasonView, reason);
                // Non-status items never show a reason icon, so any icon left by an earlier status
                // bind is removed here.
                reasonView.setCompoundDrawables(null, null, null, null);
            }
        }
    }
}
