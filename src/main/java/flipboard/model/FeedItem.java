/*
 * One item of a feed: an article, status, image, video, album, group, section link or ad. The
 * server fields sit in ItemFromServer; this class answers what kind of item it is, which item to
 * show for it (the primary item a wrapper refers to, the original of a retweet), which image and
 * video to use, and tells registered observers when its commentary or likes change.
 */
package flipboard.model;

import android.text.Html;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.UserSession;

/**
 * Derives display and behaviour answers from the server fields inherited from ItemFromServer. Each
 * type check compares the type string through isType. The media and caption lookups walk a fixed
 * fallback order over the item's own fields and then its inlineItems. getPrimaryItem and
 * findOriginal step exactly one level through refersTo and original. Like state has two layers:
 * the server commentary, and a transient per-service override map written by setLikedOnService and
 * partly cleared by setActivity. isLiked and isLikedOnService read the override first, and both
 * writers then call all registered observers synchronously on the calling thread.
 */
public class FeedItem extends ItemFromServer {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    /**
     * No-arg form used by newDefaultValue; fields start at ItemFromServer's defaults, so the type
     * stays null until set.
     */
    public FeedItem() {
    }

    /** An item of the given type, such as "post" or "album". */
    public FeedItem(String type) {
        // Fixes the answer of every is* type check below, since they all go through isType.
        setType(type);
    }

    /** Told when an item's commentary or like state changes. */
    public interface CommentaryChangedObserver {
        /**
         * Runs on whatever thread called setActivity or setLikedOnService, before that call
         * returns.
         */
        void onCommentaryChanged(FeedItem feedItem);
    }

    /**
     * Transient, so it is not carried along when the item is serialized. CopyOnWriteArrayList
     * iterates over a snapshot, so an observer may add or remove observers from inside its
     * callback without disturbing the loop in notifyObservers.
     */
    private final transient List<CommentaryChangedObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Written by setActivity with the caller's epoch-millis expiry; transient like the other
     * runtime state.
     */
    private transient long commentaryExpiresAt;
    /**
     * Maps a service id to a like state set locally; created on first setLikedOnService, so null
     * means no override has been recorded yet.
     */
    private transient Map<String, Boolean> likedOnService;

    public static FeedItem newDefaultValue() {
        return new FeedItem();
    }

    /**
     * A LinkedHashSet keeps the order in which items were added.
     */
    public static java.util.Set<FeedItem> newDefaultSet() {
        return new java.util.LinkedHashSet<>();
    }

    public static List<FeedItem> newDefaultList() {
        return new ArrayList<>();
    }

    public void addObserver(CommentaryChangedObserver observer) {
        // The contains check keeps an observer from being registered twice, so each change reaches
        // it once.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(CommentaryChangedObserver observer) {
        // Removing an observer that was never added does nothing.
        observers.remove(observer);
    }

    private void notifyObservers() {
        // Calls observers in registration order.
        for (CommentaryChangedObserver observer : observers) {
            observer.onCommentaryChanged(this);
        }
    }

    /** Stores fresh commentary, valid until expiresAt (epoch millis), and tells the observers. */
    public void setActivity(CommentaryResult.Item<FeedItem> commentary, long expiresAt) {
        // Replaces the commentary before the override is cleared, so isLiked sees the new data as
        // soon as observers are told.
        setCommentary(commentary);
        // Only the entry for the item's own service is dropped, letting the fresh commentary
        // decide isLiked again; entries for other services stay. Example: after a local like the
        // map is {svc: true}; fresh commentary with liked false then makes isLiked return false.
        if (likedOnService != null) {
            likedOnService.remove(getService());
        }
        commentaryExpiresAt = expiresAt;
        notifyObservers();
    }

    public boolean isLikedOnService(String serviceId) {
        Boolean liked = likedOnService == null ? null : likedOnService.get(serviceId);
        // Without an override, the fallback is isLiked only when serviceId equals the item's own
        // service. Example: with service "x" and liked commentary, "x" gives true and "y" gives
        // false. A null serviceId gives false unless the map holds a null key.
        return liked != null ? liked : isLiked() && serviceId != null && serviceId.equals(getService());
    }

    public void setLikedOnService(String serviceId, boolean liked) {
        if (likedOnService == null) {
            likedOnService = new HashMap<>();
        }
        // HashMap accepts a null serviceId as a key. The observers are told even when the value
        // did not change.
        likedOnService.put(serviceId, liked);
        notifyObservers();
    }

    public boolean isType(String type) {
        // A null argument never matches, and a null item type matches nothing.
        return type != null && type.equals(getType());
    }

    /** The item a post or wrapper stands for, or this item itself. */
    public FeedItem getPrimaryItem() {
        FeedItem refersTo = getRefersTo();
        // Only post, sectionCover and list items with a non-null refersTo are unwrapped. The
        // unwrap is one level deep: the referred item is not unwrapped again.
        return refersTo != null && (isPost() || isType("sectionCover") || isType("list")) ? refersTo : this;
    }

    /** The original of a retweet or reshare, or this item. */
    public FeedItem findOriginal() {
        FeedItem original = getOriginal();
        // Single step: an original that itself has an original is returned as is.
        return original != null ? original : this;
    }

    public FeedItem getFirstAttributionItem() {
        List<FeedItem> referredBy = getReferredByItems();
        // Null for both a missing and an empty referredByItems list.
        return referredBy != null && !referredBy.isEmpty() ? referredBy.get(0) : null;
    }

    public boolean isVideo() {
        return isType("video");
    }

    public boolean isImage() {
        return isType("image");
    }

    public boolean isAudio() {
        return isType("audio");
    }

    public boolean isAlbum() {
        return isType("album");
    }

    public boolean isGroup() {
        return isType("group");
    }

    public boolean isPost() {
        return isType("post");
    }

    public boolean isStatus() {
        return isType("status");
    }

    public boolean isSection() {
        return isType("section");
    }

    public boolean isSyntheticSectionCover() {
        return isType("synthetic-section-cover");
    }

    /** Set by the server on an item to open at once when its single-URL section opens. */
    public boolean preselected;

    public boolean isSectionCover() {
        return isType("sectionCover");
    }

    public boolean isActivityItem() {
        return isType("activity");
    }

    public boolean isNote() {
        return isType("note");
    }

    public boolean isRateMe() {
        return isType("synthetic-rate-me");
    }

    public boolean isPagebox() {
        return isType("pagebox");
    }

    public boolean isSidebar() {
        return isType("sidebar");
    }

    public boolean isDiscoMod() {
        return isType("discoMod");
    }

    public boolean isStoryBoard() {
        return isType("storyboard");
    }

    public boolean isStoryboardSection() {
        // Differs from isStoryBoard: this needs type "section" plus feedType "storyboard", while
        // isStoryBoard needs type "storyboard".
        return isSection() && "storyboard".equals(getFeedType());
    }

    public boolean isRoundUp() {
        return isType("roundup");
    }

    public boolean isRecommendedTopics() {
        return isType("recommendedTopics");
    }

    public boolean isRecommendedMagazines() {
        return isType("recommendedMagazines");
    }

    public boolean isMultiPage() {
        // multiPageSpan defaults to 0, so an item without it, or with span 1, is not multi-page; a
        // span of 2 is.
        return getMultiPageSpan() > 1;
    }

    public boolean isPromoted() {
        // Decided by the presence of a flint ad object, not by the type string.
        return getFlintAd() != null;
    }

    public boolean isNativeAd() {
        return isType("nativeAd");
    }

    public boolean isNativeAdx() {
        return isType("native-adx");
    }

    public boolean isMraidAd() {
        // Covers both "mraid" and "mraid-adx" types.
        return isType("mraid") || isMraidAdx();
    }

    public boolean isMraidAdx() {
        return isType("mraid-adx");
    }

    public boolean isMraidFullBleed() {
        // A 1 by 1 size is what marks full bleed here. Example: size 1x1 gives true, 300x250 gives
        // false, and a null size gives false.
        return isMraidAd() && getSize() != null && getSize().getWidth() == 1 && getSize().getHeight() == 1;
    }

    public boolean isDfpCustomTemplateAd() {
        // Depends on the runtime-set custom format ad, so it is false until that ad is attached.
        return getDfpNativeCustomTemplateAd() != null;
    }

    public boolean isDfpRedirect() {
        return isType("dfp-redirect");
    }

    /** Ads drawn in a web view, which must be released when no longer shown. */
    public boolean isAdWithWebView() {
        // Currently the same set as isMraidAd; other ad types are not counted.
        return isMraidAd();
    }

    public boolean isVast() {
        return getVAST() != null;
    }

    public boolean isVideoAd() {
        // True for any item carrying VAST data, whatever its type, and for type "videoAd".
        return isVast() || isType("videoAd");
    }

    public boolean isLiked() {
        // a like or unlike made here (SocialHelper.likeItem records it under the item's service) before the commentary's
        Boolean liked = likedOnService == null ? null : likedOnService.get(getService());
        // A local override for the item's own service wins over the commentary.
        if (liked != null) {
            return liked;
        }
        CommentaryResult.Item<FeedItem> commentary = getCommentary();
        // commentary starts as an empty item in ItemFromServer, so it is null only after
        // setCommentary(null), which then gives false.
        return commentary != null && commentary.isLiked();
    }

    public boolean isLikeable() {
        // canLike defaults to true, so in practice a missing socialActivityId is what makes an
        // item not likeable.
        return getCanLike() && getSocialActivityId() != null;
    }

    public boolean isLikeableByUser(UserSession account) {
        // A null session, or one without an account, cannot like.
        return isLikeable() && account != null && !account.hasNoFlipboardAccount();
    }

    public boolean isAuthor(UserSession account) {
        // False when either the item's userid or the session is null.
        return account != null && getUserid() != null && getUserid().equals(account.userId);
    }

    public boolean isFromThirdPartyService() {
        String service = getService();
        // A null service is not third-party; "flipboard" and "activity" are excluded by name.
        return service != null && !"flipboard".equals(service) && !"activity".equals(service);
    }

    public boolean isFromActivityPub() {
        // Either signal is enough: service "activity", or any non-null ActivityPub domain.
        return "activity".equals(getService()) || getActivityPubServiceDomain() != null;
    }

    public boolean isFromBluesky() {
        return "bluesky".equals(getService());
    }

    public boolean isAttributionYouTube() {
        return "youtube".equals(getService());
    }

    public boolean isAttributionTweet() {
        return "twitter".equals(getService());
    }

    public boolean isAttributionAdd() {
        return "add".equals(getAction());
    }

    public boolean isAttributionLike() {
        return "like".equals(getAction());
    }

    public String socialServiceName() {
        return getService();
    }

    public boolean hasReason() {
        return getReason() != null;
    }

    public boolean hasReferredByItems() {
        List<FeedItem> referredBy = getReferredByItems();
        return referredBy != null && !referredBy.isEmpty();
    }

    public boolean hasServiceItem() {
        // True when findOriginal returns a different item (a reshare) or the item is itself a
        // status.
        return findOriginal() != this || isStatus();
    }

    public boolean hasRetweetAttribution() {
        return isRetweetText() || getFlipAttributionItem() != null;
    }

    public boolean hasDoubleChinAttribution() {
        // Needs both a flip attribution and a non-empty referredByItems list;
        // hasItemActionBarAttribution below needs only one.
        return getFlipAttributionItem() != null && hasReferredByItems();
    }

    public boolean hasItemActionBarAttribution() {
        return getFlipAttributionItem() != null || hasReferredByItems();
    }

    public boolean hideTimelineDate() {
        // dateCreated defaults to 0, so an item without a date hides it, as does any promoted
        // item.
        return getDateCreated() <= 0 || isPromoted();
    }

    public boolean canShareUrl() {
        // canShareLink defaults to true, so a null sourceURL is the usual reason this is false.
        return getCanShareLink() && getSourceURL() != null;
    }

    public String getStrippedTitle() {
        String title = getTitle();
        // Html.fromHtml with legacy mode turns tags and entities into text, and trim drops
        // surrounding whitespace, such as "<b>Hi</b> &amp; bye " becoming "Hi & bye". It is
        // recomputed on every call, unlike the stripped excerpt.
        return title == null ? null : Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /** The excerpt without its markup: derived from excerptText on first read (FeedSectionUpdater reads it for that). */
    @Override
    public String getStrippedExcerptText() {
        // Once a stripped value is stored, it is returned as is; changing excerptText later does
        // not re-derive it unless the stored value is first set back to null.
        if (super.getStrippedExcerptText() == null && getExcerptText() != null) {
            setStrippedExcerptText(Html.fromHtml(getExcerptText(), Html.FROM_HTML_MODE_LEGACY).toString().trim());
        }
        return super.getStrippedExcerptText();
    }

    public String getIdString() {
        // Returns an empty string instead of null, so callers can concatenate or compare without a
        // null check.
        return getId() == null ? "" : getId();
    }

    /**
     * Overrides ItemFromServer.getTopicName: the server's topicName field is not read here, only
     * the title of topicSectionLink, and null when there is no link.
     */
    public String getTopicName() {
        FeedSectionLink topic = getTopicSectionLink();
        return topic != null ? topic.title : null;
    }

    public String getPublisherName() {
        // Falls back to hostDisplayName only when publisher is null; an empty publisher is still
        // returned.
        return getPublisher() != null ? getPublisher() : getHostDisplayName();
    }

    public String getSocialIdOrId() {
        return getSocialActivityId() != null ? getSocialActivityId() : getId();
    }

    public String getVideoUrl() {
        FeedItem video = getInlineH264VideoItem();
        // An inline video child with an H.264 URL wins over the item's own videoURL.
        return video != null ? video.getH264URL() : getVideoURL();
    }

    public String getWebUrl() {
        return getSourceURL();
    }

    public String getImageUrl() {
        Image image = getAvailableImage();
        // Null when no image is found, or when the image has no usable URL.
        return image != null ? image.getLargestAvailableUrl() : null;
    }

    public String getLargestUrl() {
        return getImageUrl();
    }

    /** The image to show for the item: its own, then the inline one, then the first image child. */
    public Image getAvailableImage() {
        // The poster image is tried after the inline image. Only inlineItems is scanned, not
        // items, and a child counts only if its type is "image" and it has its own image.
        if (getImage() != null) {
            return getImage();
        }
        if (getInlineImage() != null) {
            return getInlineImage();
        }
        if (getPosterImage() != null) {
            return getPosterImage();
        }
        List<FeedItem> inline = getInlineItems();
        if (inline != null) {
            for (FeedItem child : inline) {
                if (child.isImage() && child.getImage() != null) {
                    return child.getImage();
                }
            }
        }
        return null;
    }

    public int getOriginalWidth() {
        Image image = getAvailableImage();
        // 0 stands for no image; the image's own width is returned as sent, which may also be 0.
        return image != null ? image.getOriginal_width() : 0;
    }

    public int getOriginalHeight() {
        Image image = getAvailableImage();
        return image != null ? image.getOriginal_height() : 0;
    }

    public String getBestUrl(int width, int height) {
        Image image = getAvailableImage();
        if (image == null) {
            return null;
        }
        // The bucket is chosen by the longer side: up to 240 uses the small URL, up to 500 the
        // medium, and up to 1000 the large. Above that, or when the chosen sized URL is null, it
        // uses the largest available. Example: 300x600 has a longest side of 600, so the large URL
        // is used.
        int longest = Math.max(width, height);
        String url = longest <= 240 ? image.getSmallURL() : longest <= 500 ? image.getMediumURL() : longest <= 1000 ? image.getLargeURL() : null;
        return url != null ? url : image.getLargestAvailableUrl();
    }

    /** Up to max images of the item and its image children that have a known size. */
    public List<Image> getCroppableImages(int max) {
        // The item's own image goes in before any limit check, so even with max 0 the result can
        // hold one image.
        List<Image> images = new ArrayList<>();
        Image own = getAvailableImage();
        if (own != null && own.hasValidDimensions()) {
            images.add(own);
        }
        // Children come from items when that list is non-null, else from inlineItems; the two
        // lists are never combined.
        List<FeedItem> children = getItems() != null ? getItems() : getInlineItems();
        if (children != null) {
            for (FeedItem child : children) {
                Image image = child.getAvailableImage();
                // The limit is checked before each child. Example: with max 2, a valid own image
                // and two valid children, the result is [own, first child].
                if (images.size() >= max) {
                    break;
                }
                // Images without a known size are skipped, as is any image already in the list by
                // equals.
                if (image != null && image.hasValidDimensions() && !images.contains(image)) {
                    images.add(image);
                }
            }
        }
        return images;
    }

    public int getImageCount() {
        // Counts only items, not inlineItems; a child counts when it has any available image, even
        // without dimensions.
        List<FeedItem> items = getItems();
        int count = 0;
        if (items != null) {
            for (FeedItem item : items) {
                if (item.getAvailableImage() != null) {
                    count++;
                }
            }
        }
        return count;
    }

    public boolean canShowFullBleedImage(float width, float height) {
        Image image = getAvailableImage();
        // A full-page hint on the image is enough. Otherwise both original sides must reach the
        // requested size, since && binds before ||. Example: a 1200x800 original asked for
        // 1080x720 gives true.
        return image != null && (image.canShowFullBleed() || image.getOriginal_width() >= width && image.getOriginal_height() >= height);
    }

    public boolean canShowOnCover() {
        Image image = getAvailableImage();
        // Promoted items never show on the cover, whatever their image.
        return image != null && image.hasValidUrl() && !isPromoted();
    }

    public FeedItem getCaptionItem() {
        List<FeedItem> inline = getInlineItems();
        if (inline != null) {
            for (FeedItem child : inline) {
                // The first inline status or "caption" child wins.
                if (child.isStatus() || child.isType("caption")) {
                    return child;
                }
            }
        }
        return null;
    }

    /** The caption to show with the item: its caption item's text, else its own caption. */
    public String getCaptionText() {
        FeedItem captionItem = getCaptionItem();
        // Falls back to the item's own caption when there is no caption child, or when its text is
        // null.
        return captionItem != null && captionItem.getText() != null ? captionItem.getText() : getCaption();
    }

    public FeedItem getInlineH264VideoItem() {
        List<FeedItem> inline = getInlineItems();
        if (inline != null) {
            for (FeedItem child : inline) {
                if (child.isVideo() && child.getH264URL() != null) {
                    return child;
                }
            }
        }
        return null;
    }

    public FeedItem getInlineH264OrYoutubeVideoItem() {
        // An H.264 child is preferred; otherwise the first inline video child whose service is
        // "youtube" is used.
        FeedItem h264 = getInlineH264VideoItem();
        if (h264 != null) {
            return h264;
        }
        List<FeedItem> inline = getInlineItems();
        if (inline != null) {
            for (FeedItem child : inline) {
                if (child.isVideo() && child.isAttributionYouTube()) {
                    return child;
                }
            }
        }
        return null;
    }

    public CustomizationsRenderHints getItemRenderHints() {
        FeedItemCustomizer customizer = getCustomizer();
        // Null when either the customizer or its customizations are missing.
        return customizer == null || customizer.getCustomizations() == null ? null : customizer.getCustomizations().getItemRenderHints();
    }

    public MediaContent getDfpMediaContent() {
        NativeAd ad = getDfpUnifiedNativeAd();
        // Null until the runtime native ad is attached.
        return ad != null ? ad.getMediaContent() : null;
    }

    public String getAdViewableDurationMetricValue() {
        // Reads adMetricValues, not the separate metricValues field.
        AdMetricValues values = getAdMetricValues();
        return values != null ? values.getAd_viewable_duration() : null;
    }

    /** The usage properties the server attached to the item, or an empty map. */
    public Map<String, Object> findAdditionalUsage() {
        Map<String, Object> usage = getAdditionalUsage();
        // Collections.emptyMap is immutable, so callers must not put into the returned map when
        // the item has none.
        return usage != null ? usage : Collections.emptyMap();
    }

    public String toLogString() {
        // Null fields print as "null"; meant for log lines only.
        return "type=" + getType() + ", id=" + getId() + ", service=" + getService() + ", sourceURL=" + getSourceURL();
    }
}
