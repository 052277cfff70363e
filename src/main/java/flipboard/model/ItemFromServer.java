/*
 * The fields of one feed item as the server sends them, with plain accessors. FeedItem adds the
 * behaviour built on them.
 */
package flipboard.model;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import flipboard.model.ads.AdSize;
import java.util.List;
import java.util.Map;
import unnamed.AdHolder;
import unnamed.BaseModel;
import unnamed.DiscoveryModuleType;
import unnamed.NotificationType;

/**
 * Stores the raw item state in private fields with getters and, for most, setters that assign the
 * value unchanged, with no validation and no copying of lists, sets or maps. Nested items such as
 * items, inlineItems, refersTo and original are FeedItem instances, so a feed item forms a tree
 * that FeedItem's helpers walk. Most fields start null, 0 or false. A few start with a value: an
 * immutable empty relatedTopics list, a fresh commentary item, noItemStatus -1, and canShareLink,
 * canLike, canReply, canFetchCommentary and canSaveImage true. adHolder and the two native ad
 * fields are transient runtime state.
 */
public abstract class ItemFromServer extends BaseModel {
    /**
     * Read through FeedItem.getIdString, which maps null to an empty string, and getSocialIdOrId,
     * which prefers socialActivityId.
     */
    private String id;
    /**
     * Matched by FeedItem.isType with String.equals, so case and spelling must match the literals
     * there exactly.
     */
    private String type;
    /**
     * Compared with literal service names by FeedItem, and used as the key of the item's own entry
     * in its like override map.
     */
    private String service;
    /**
     * FeedItem.isStoryboardSection reads it together with a "section" type.
     */
    private String feedType;
    private String remoteid;
    private String sectionID;
    private String groupId;
    private String groupType;
    private String sidebarType;
    /**
     * FeedItem.isAttributionAdd and isAttributionLike compare it with "add" and "like".
     */
    private String action;
    private String actionURL;
    /**
     * May contain markup; FeedItem.getStrippedTitle converts it to plain text on each call.
     */
    private String title;
    private String description;
    private String subtitle;
    /**
     * Serves as the caption text when this item is the caption child of another item.
     */
    private String text;
    private String plainText;
    private String fullText;
    private String excerptText;
    /**
     * Filled lazily by FeedItem.getStrippedExcerptText and then kept, even if excerptText changes.
     */
    private String strippedExcerptText;
    private String language;
    /**
     * Returned unchanged by FeedItem.getWebUrl; canShareUrl needs it non-null.
     */
    private String sourceURL;
    private String sourceAMPURL;
    private String openURL;
    private String contentTitle;
    private String sourceDomain;
    /**
     * Used by FeedItem.getPublisherName only when publisher is null.
     */
    private String hostDisplayName;
    private String publisher;
    private String authorDisplayName;
    private String authorUsername;
    private String authorURL;
    /**
     * Compared with the session's userId in FeedItem.isAuthor; null never matches.
     */
    private String userid;
    private String message;
    private String noItemsText;
    /**
     * Needed for FeedItem.isLikeable; also preferred over id by getSocialIdOrId.
     */
    private String socialActivityId;
    private String flipboardSocialId;
    private String remoteServiceItemID;
    private String inReplyToID;
    private String partnerID;
    private String verifiedType;
    private String contentQuality;
    /**
     * On a FeedItem, getTopicName returns topicSectionLink's title instead of this field.
     */
    private String topicName;
    private String imageAttribution;
    /**
     * Used by FeedItem.getCaptionText only when no caption child supplies text.
     */
    private String caption;
    private String cta_text;
    private String callToActionText;
    private String sponsor;
    private String sponsorUrl;
    private String sponsoredBy;
    private String sponsoredByBrand;
    private String sponsoredItemLogoImageUrlDarkMode;
    private String sponsoredItemLogoImageUrlLightMode;
    private String presentedBy;
    private String advertiserName;
    private String script;
    private String adChoicesImage;
    private String logoUrl;
    private String deeplinkUrl;
    private String textColor;
    private String backgroundColor;
    /**
     * FeedItem.getVideoUrl falls back to this when no inline child has an H.264 URL.
     */
    private String videoURL;
    /**
     * On an inline video child, a non-null value makes it the child FeedItem picks for playback.
     */
    private String h264URL;
    private String videoClipURL;
    private String customizerVideoUrl;
    private String itemPrice;
    private String impressionValue;
    private String socialOriginService;
    /**
     * Any non-null value makes FeedItem.isFromActivityPub true, whatever the service.
     */
    private String activityPubServiceDomain;
    private String nextPageKey;
    private String referrer;
    /**
     * Any non-null value makes FeedItem.isVast and isVideoAd true, whatever the type.
     */
    private Vast VAST;
    private String clickTracking;
    private String statusText;
    private String dfp_unit_id;
    private String audioURL;
    private String artist;
    private String postedBy;
    private String clickValue;
    /**
     * A long with no setter in this class.
     */
    private long followers;
    private String vastCDNKey;
    private String mimeType;
    private String adChoicesClickUrl;
    /**
     * First choice of FeedItem.getAvailableImage, ahead of inlineImage and then posterImage.
     */
    private Image image;
    private Image inlineImage;
    private Image posterImage;
    private Image albumArtImage;
    private Image coverImage;
    private Image authorImage;
    private Image contentImage;
    private FeedSectionLink authorSectionLink;
    /**
     * FeedItem.getTopicName reads this link's title.
     */
    private FeedSectionLink topicSectionLink;
    private FeedSectionLink magazineSectionLink;
    private FeedSectionLink moreStoriesSectionLink;
    private FeedSectionLink detailSectionLink;
    private FeedSectionLink profileSectionLink;
    private FeedSectionLink communitySectionLink;
    private FeedSectionLink optOutSectionLink;
    private List<FeedSectionLink> sectionLinks;
    /**
     * FeedItem.getImageCount counts only this list, and getCroppableImages prefers it over
     * inlineItems.
     */
    private List<FeedItem> items;
    /**
     * Scanned by FeedItem for image, caption and video children; items is not scanned for those.
     */
    private List<FeedItem> inlineItems;
    /**
     * Its first entry is what FeedItem.getFirstAttributionItem returns.
     */
    private List<FeedItem> referredByItems;
    private List<FeedItem> similarItems;
    private List<FeedItem> crossPosts;
    private List<String> urls;
    private List<String> clickTrackingUrls;
    private java.util.Set<String> brandSafetyTags;
    private java.util.Set<String> brandSafetyKeywords;
    private java.util.Set<String> brandSafetyAdjacentTopics;
    private List<String> relatedTopicTags;
    /**
     * Starts as an immutable empty list, so callers must replace it through the setter rather than
     * add to it.
     */
    private List<FeedSectionLink> relatedTopics = java.util.Collections.emptyList();
    private List<DfpAdSize> dfp_ad_sizes;
    private List<Object> overlayCustomizations;
    private List<GalleryCustomizations> galleryCustomizations;
    private Map<String, Object> kvs;
    private Map<String, Object> additionalUsage;
    /**
     * Unwrapped by FeedItem.getPrimaryItem for post, sectionCover and list items only.
     */
    private FeedItem refersTo;
    /**
     * FeedItem.findOriginal returns it when set; a non-null value also makes hasServiceItem true.
     */
    private FeedItem original;
    /**
     * Its presence alone drives FeedItem's retweet, double-chin and action-bar attribution checks.
     */
    private FeedItem flipAttributionItem;
    private FeedItem parentGroup;
    private FeedItem mainItem;
    private FeedSection section;
    /**
     * Its presence is what FeedItem.isPromoted checks; the separate ad field below plays no part
     * in that.
     */
    private Ad flintAd;
    private Ad ad;
    // The ad slot filled at run time (it holds the ad view); not part of the server's item JSON.
    private transient AdHolder adHolder;
    /**
     * A 1 by 1 size on an MRAID item is what FeedItem.isMraidFullBleed treats as full bleed.
     */
    private AdSize size;
    private AdMetricValues metricValues;
    /**
     * The one of the two metric value fields that FeedItem.getAdViewableDurationMetricValue reads.
     */
    private AdMetricValues adMetricValues;
    private Ad.VideoInfo videoInfo;
    private Note reason;
    private Note reasonSimple;
    private Invite invite;
    private NotificationType notificationType;
    private FeedItemCustomizer customizer;
    private FeedItemRenderHints groupRenderHints;
    // The ad network's loaded ads, set at run time like adHolder; not part of the server's item JSON.
    private transient NativeAd dfpUnifiedNativeAd;
    /**
     * Also transient; while set, FeedItem.isDfpCustomTemplateAd returns true.
     */
    private transient NativeCustomFormatAd dfpNativeCustomTemplateAd;
    /**
     * Starts non-null, so FeedItem.isLiked can read it without a null check unless it is replaced
     * with null.
     */
    private CommentaryResult.Item<FeedItem> commentary = new CommentaryResult.Item<>();
    /**
     * 0 by default; FeedItem.hideTimelineDate hides the date for any value of 0 or below.
     */
    private long dateCreated;
    private long duration;
    private int width;
    private int height;
    private int nsfw;
    private int positionInFeed;
    private int totalCount;
    /**
     * FeedItem.isMultiPage needs a value above 1.
     */
    private int multiPageSpan;
    private int multiPageStart;
    private int minDfpAdWidth;
    private int minDfpAdHeight;
    private int maxDfpAdWidth;
    private int maxDfpAdHeight;
    /**
     * Starts at -1 rather than 0, so an item that never got a value reads -1.
     */
    private int noItemStatus = -1;
    private float prominence;
    private boolean canRead;
    private boolean canUnread;
    /**
     * canShareLink, canLike, canReply, canFetchCommentary and canSaveImage start true; an item
     * that never sets them keeps those values.
     */
    private boolean canShareLink = true;
    private boolean canLike = true;
    private boolean canReply = true;
    private boolean canFetchCommentary = true;
    private boolean canMute;
    private boolean canSaveImage = true;
    private boolean pinned;
    private boolean pinnedNotification;
    private boolean paywall;
    private boolean hideOnCover;
    private boolean hideContributors;
    private boolean hideSourceUrl;
    private boolean hideAvatar;
    private boolean hideCaretIcon;
    private boolean sponsoredUrlClickout;
    private boolean neverLoadMore;
    private boolean eos;
    private boolean grouped;
    private boolean piped;
    private boolean wantsFullPage;
    /**
     * Boolean fields named with "is" get accessors without the prefix repeated, such as isRead and
     * setRead.
     */
    private boolean isRead;
    private boolean isRetweetText;
    private boolean isPhantomFollow;
    private DiscoveryModuleType discoModStyle;
    private boolean isBrandSafetyAd;
    private boolean isAMP;
    private boolean adPreRollOk;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getType() {
        return type;
    }

    /**
     * Changing the type changes the answer of every FeedItem type check at once.
     */
    public void setType(String value) {
        this.type = value;
    }

    public String getService() {
        return service;
    }

    public void setService(String value) {
        this.service = value;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String value) {
        this.feedType = value;
    }

    public String getRemoteid() {
        return remoteid;
    }

    public void setRemoteid(String value) {
        this.remoteid = value;
    }

    public String getSectionID() {
        return sectionID;
    }

    public void setSectionID(String value) {
        this.sectionID = value;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String value) {
        this.groupId = value;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String value) {
        this.groupType = value;
    }

    public String getSidebarType() {
        return sidebarType;
    }

    public void setSidebarType(String value) {
        this.sidebarType = value;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String value) {
        this.action = value;
    }

    public String getActionURL() {
        return actionURL;
    }

    public void setActionURL(String value) {
        this.actionURL = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String value) {
        this.subtitle = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        this.text = value;
    }

    public String getPlainText() {
        return plainText;
    }

    public void setPlainText(String value) {
        this.plainText = value;
    }

    public String getFullText() {
        return fullText;
    }

    public void setFullText(String value) {
        this.fullText = value;
    }

    public String getExcerptText() {
        return excerptText;
    }

    public void setExcerptText(String value) {
        this.excerptText = value;
    }

    /**
     * FeedItem overrides this to derive the value first; calling it through super returns only
     * what is stored.
     */
    public String getStrippedExcerptText() {
        return strippedExcerptText;
    }

    public void setStrippedExcerptText(String value) {
        this.strippedExcerptText = value;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String value) {
        this.language = value;
    }

    public String getSourceURL() {
        return sourceURL;
    }

    public void setSourceURL(String value) {
        this.sourceURL = value;
    }

    /** Title of the content a notification is about. */
    public String getContentTitle() {
        return contentTitle;
    }

    /** The URL the app opens for the item, when the server gives one apart from the source URL. */
    public String getOpenURL() {
        return openURL;
    }

    public String getSourceAMPURL() {
        return sourceAMPURL;
    }

    public void setSourceAMPURL(String value) {
        this.sourceAMPURL = value;
    }

    public String getSourceDomain() {
        return sourceDomain;
    }

    public void setSourceDomain(String value) {
        this.sourceDomain = value;
    }

    public String getHostDisplayName() {
        return hostDisplayName;
    }

    public void setHostDisplayName(String value) {
        this.hostDisplayName = value;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String value) {
        this.publisher = value;
    }

    public String getAuthorDisplayName() {
        return authorDisplayName;
    }

    public void setAuthorDisplayName(String value) {
        this.authorDisplayName = value;
    }

    public String getAuthorUsername() {
        return authorUsername;
    }

    public void setAuthorUsername(String value) {
        this.authorUsername = value;
    }

    public String getAuthorURL() {
        return authorURL;
    }

    public void setAuthorURL(String value) {
        this.authorURL = value;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String value) {
        this.userid = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public String getNoItemsText() {
        return noItemsText;
    }

    public void setNoItemsText(String value) {
        this.noItemsText = value;
    }

    public String getSocialActivityId() {
        return socialActivityId;
    }

    public void setSocialActivityId(String value) {
        this.socialActivityId = value;
    }

    public String getFlipboardSocialId() {
        return flipboardSocialId;
    }

    public void setFlipboardSocialId(String value) {
        this.flipboardSocialId = value;
    }

    public String getRemoteServiceItemID() {
        return remoteServiceItemID;
    }

    public void setRemoteServiceItemID(String value) {
        this.remoteServiceItemID = value;
    }

    public String getInReplyToID() {
        return inReplyToID;
    }

    public void setInReplyToID(String value) {
        this.inReplyToID = value;
    }

    public String getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(String value) {
        this.partnerID = value;
    }

    public String getVerifiedType() {
        return verifiedType;
    }

    public void setVerifiedType(String value) {
        this.verifiedType = value;
    }

    public String getContentQuality() {
        return contentQuality;
    }

    public void setContentQuality(String value) {
        this.contentQuality = value;
    }

    /**
     * Overridden in FeedItem, so on a FeedItem this body is reached only through super.
     */
    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String value) {
        this.topicName = value;
    }

    public String getImageAttribution() {
        return imageAttribution;
    }

    public void setImageAttribution(String value) {
        this.imageAttribution = value;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String value) {
        this.caption = value;
    }

    public String getCta_text() {
        return cta_text;
    }

    public void setCta_text(String value) {
        this.cta_text = value;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String value) {
        this.callToActionText = value;
    }

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String value) {
        this.sponsor = value;
    }

    public String getSponsorUrl() {
        return sponsorUrl;
    }

    public void setSponsorUrl(String value) {
        this.sponsorUrl = value;
    }

    public String getSponsoredBy() {
        return sponsoredBy;
    }

    public void setSponsoredBy(String value) {
        this.sponsoredBy = value;
    }

    public String getSponsoredByBrand() {
        return sponsoredByBrand;
    }

    public void setSponsoredByBrand(String value) {
        this.sponsoredByBrand = value;
    }

    public String getSponsoredItemLogoImageUrlDarkMode() {
        return sponsoredItemLogoImageUrlDarkMode;
    }

    public void setSponsoredItemLogoImageUrlDarkMode(String value) {
        this.sponsoredItemLogoImageUrlDarkMode = value;
    }

    public String getSponsoredItemLogoImageUrlLightMode() {
        return sponsoredItemLogoImageUrlLightMode;
    }

    public void setSponsoredItemLogoImageUrlLightMode(String value) {
        this.sponsoredItemLogoImageUrlLightMode = value;
    }

    public String getPresentedBy() {
        return presentedBy;
    }

    public void setPresentedBy(String value) {
        this.presentedBy = value;
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public void setAdvertiserName(String value) {
        this.advertiserName = value;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String value) {
        this.script = value;
    }

    public String getAdChoicesImage() {
        return adChoicesImage;
    }

    public void setAdChoicesImage(String value) {
        this.adChoicesImage = value;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String value) {
        this.logoUrl = value;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public void setDeeplinkUrl(String value) {
        this.deeplinkUrl = value;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String value) {
        this.textColor = value;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String value) {
        this.backgroundColor = value;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String value) {
        this.videoURL = value;
    }

    public String getH264URL() {
        return h264URL;
    }

    public void setH264URL(String value) {
        this.h264URL = value;
    }

    public String getVideoClipURL() {
        return videoClipURL;
    }

    public void setVideoClipURL(String value) {
        this.videoClipURL = value;
    }

    public String getCustomizerVideoUrl() {
        return customizerVideoUrl;
    }

    public void setCustomizerVideoUrl(String value) {
        this.customizerVideoUrl = value;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String value) {
        this.itemPrice = value;
    }

    public String getImpressionValue() {
        return impressionValue;
    }

    public void setImpressionValue(String value) {
        this.impressionValue = value;
    }

    public String getSocialOriginService() {
        return socialOriginService;
    }

    public void setSocialOriginService(String value) {
        this.socialOriginService = value;
    }

    public String getActivityPubServiceDomain() {
        return activityPubServiceDomain;
    }

    public void setActivityPubServiceDomain(String value) {
        this.activityPubServiceDomain = value;
    }

    public String getNextPageKey() {
        return nextPageKey;
    }

    /** The user of a userMetadata item. */
    private UserMetadata user;
    /** The groups of a sidebar item. */
    private List<SidebarGroup> groups;

    public UserMetadata getUser() {
        return user;
    }

    public List<SidebarGroup> getGroups() {
        return groups;
    }

    public void setNextPageKey(String value) {
        this.nextPageKey = value;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String value) {
        this.referrer = value;
    }

    public Vast getVAST() {
        return VAST;
    }

    public void setVAST(Vast value) {
        this.VAST = value;
    }

    public String getClickTracking() {
        return clickTracking;
    }

    public void setClickTracking(String value) {
        this.clickTracking = value;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String value) {
        this.statusText = value;
    }

    public String getDfp_unit_id() {
        return dfp_unit_id;
    }

    public void setDfp_unit_id(String value) {
        this.dfp_unit_id = value;
    }

    public String getAudioURL() {
        return audioURL;
    }

    public void setAudioURL(String value) {
        this.audioURL = value;
    }

    public String getArtist() {
        return artist;
    }

    public String getPostedBy() {
        return postedBy;
    }

    public String getClickValue() {
        return clickValue;
    }

    public long getFollowers() {
        return followers;
    }

    public String getVastCDNKey() {
        return vastCDNKey;
    }

    public void setVastCDNKey(String value) {
        this.vastCDNKey = value;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String value) {
        this.mimeType = value;
    }

    public String getAdChoicesClickUrl() {
        return adChoicesClickUrl;
    }

    public void setAdChoicesClickUrl(String value) {
        this.adChoicesClickUrl = value;
    }

    public Image getImage() {
        return image;
    }

    /**
     * Replacing the image changes what getAvailableImage and all image helpers in FeedItem return.
     */
    public void setImage(Image value) {
        this.image = value;
    }

    public Image getInlineImage() {
        return inlineImage;
    }

    public void setInlineImage(Image value) {
        this.inlineImage = value;
    }

    public Image getPosterImage() {
        return posterImage;
    }

    public void setPosterImage(Image value) {
        this.posterImage = value;
    }

    public Image getAlbumArtImage() {
        return albumArtImage;
    }

    public void setAlbumArtImage(Image value) {
        this.albumArtImage = value;
    }

    public Image getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(Image value) {
        this.coverImage = value;
    }

    public Image getAuthorImage() {
        return authorImage;
    }

    public void setAuthorImage(Image value) {
        this.authorImage = value;
    }

    public Image getContentImage() {
        return contentImage;
    }

    public void setContentImage(Image value) {
        this.contentImage = value;
    }

    public FeedSectionLink getAuthorSectionLink() {
        return authorSectionLink;
    }

    public void setAuthorSectionLink(FeedSectionLink value) {
        this.authorSectionLink = value;
    }

    public FeedSectionLink getTopicSectionLink() {
        return topicSectionLink;
    }

    public void setTopicSectionLink(FeedSectionLink value) {
        this.topicSectionLink = value;
    }

    public FeedSectionLink getMagazineSectionLink() {
        return magazineSectionLink;
    }

    public void setMagazineSectionLink(FeedSectionLink value) {
        this.magazineSectionLink = value;
    }

    public FeedSectionLink getMoreStoriesSectionLink() {
        return moreStoriesSectionLink;
    }

    public void setMoreStoriesSectionLink(FeedSectionLink value) {
        this.moreStoriesSectionLink = value;
    }

    public FeedSectionLink getDetailSectionLink() {
        return detailSectionLink;
    }

    public void setDetailSectionLink(FeedSectionLink value) {
        this.detailSectionLink = value;
    }

    public FeedSectionLink getProfileSectionLink() {
        return profileSectionLink;
    }

    public void setProfileSectionLink(FeedSectionLink value) {
        this.profileSectionLink = value;
    }

    public FeedSectionLink getCommunitySectionLink() {
        return communitySectionLink;
    }

    public void setCommunitySectionLink(FeedSectionLink value) {
        this.communitySectionLink = value;
    }

    public FeedSectionLink getOptOutSectionLink() {
        return optOutSectionLink;
    }

    public void setOptOutSectionLink(FeedSectionLink value) {
        this.optOutSectionLink = value;
    }

    public List<FeedSectionLink> getSectionLinks() {
        return sectionLinks;
    }

    public void setSectionLinks(List<FeedSectionLink> value) {
        this.sectionLinks = value;
    }

    public List<FeedItem> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this item.
     */
    public void setItems(List<FeedItem> value) {
        this.items = value;
    }

    public List<FeedItem> getInlineItems() {
        return inlineItems;
    }

    /**
     * Same reference rule as setItems; FeedItem's inline lookups see changes to the list at once.
     */
    public void setInlineItems(List<FeedItem> value) {
        this.inlineItems = value;
    }

    public List<FeedItem> getReferredByItems() {
        return referredByItems;
    }

    public void setReferredByItems(List<FeedItem> value) {
        this.referredByItems = value;
    }

    public List<FeedItem> getSimilarItems() {
        return similarItems;
    }

    public void setSimilarItems(List<FeedItem> value) {
        this.similarItems = value;
    }

    public List<FeedItem> getCrossPosts() {
        return crossPosts;
    }

    public void setCrossPosts(List<FeedItem> value) {
        this.crossPosts = value;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> value) {
        this.urls = value;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public void setClickTrackingUrls(List<String> value) {
        this.clickTrackingUrls = value;
    }

    public java.util.Set<String> getBrandSafetyTags() {
        return brandSafetyTags;
    }

    public void setBrandSafetyTags(java.util.Set<String> value) {
        this.brandSafetyTags = value;
    }

    public java.util.Set<String> getBrandSafetyKeywords() {
        return brandSafetyKeywords;
    }

    public void setBrandSafetyKeywords(java.util.Set<String> value) {
        this.brandSafetyKeywords = value;
    }

    public java.util.Set<String> getBrandSafetyAdjacentTopics() {
        return brandSafetyAdjacentTopics;
    }

    public void setBrandSafetyAdjacentTopics(java.util.Set<String> value) {
        this.brandSafetyAdjacentTopics = value;
    }

    public List<String> getRelatedTopicTags() {
        return relatedTopicTags;
    }

    public void setRelatedTopicTags(List<String> value) {
        this.relatedTopicTags = value;
    }

    public List<FeedSectionLink> getRelatedTopics() {
        return relatedTopics;
    }

    public void setRelatedTopics(List<FeedSectionLink> value) {
        this.relatedTopics = value;
    }

    public List<DfpAdSize> getDfp_ad_sizes() {
        return dfp_ad_sizes;
    }

    /**
     * Stores the list as given; nothing here checks the sizes against the min and max ad width and
     * height fields.
     */
    public void setDfp_ad_sizes(List<DfpAdSize> value) {
        this.dfp_ad_sizes = value;
    }

    public List<Object> getOverlayCustomizations() {
        return overlayCustomizations;
    }

    public void setOverlayCustomizations(List<Object> value) {
        this.overlayCustomizations = value;
    }

    public List<GalleryCustomizations> getGalleryCustomizations() {
        return galleryCustomizations;
    }

    public void setGalleryCustomizations(List<GalleryCustomizations> value) {
        this.galleryCustomizations = value;
    }

    public Map<String, Object> getKvs() {
        return kvs;
    }

    public void setKvs(Map<String, Object> value) {
        this.kvs = value;
    }

    public Map<String, Object> getAdditionalUsage() {
        return additionalUsage;
    }

    public void setAdditionalUsage(Map<String, Object> value) {
        this.additionalUsage = value;
    }

    public FeedItem getRefersTo() {
        return refersTo;
    }

    /**
     * Setting this on an item of another type has no effect on FeedItem.getPrimaryItem.
     */
    public void setRefersTo(FeedItem value) {
        this.refersTo = value;
    }

    public FeedItem getOriginal() {
        return original;
    }

    public void setOriginal(FeedItem value) {
        this.original = value;
    }

    public FeedItem getFlipAttributionItem() {
        return flipAttributionItem;
    }

    public void setFlipAttributionItem(FeedItem value) {
        this.flipAttributionItem = value;
    }

    public FeedItem getParentGroup() {
        return parentGroup;
    }

    public void setParentGroup(FeedItem value) {
        this.parentGroup = value;
    }

    public FeedItem getMainItem() {
        return mainItem;
    }

    public void setMainItem(FeedItem value) {
        this.mainItem = value;
    }

    public FeedSection getSection() {
        return section;
    }

    public void setSection(FeedSection value) {
        this.section = value;
    }

    public Ad getFlintAd() {
        return flintAd;
    }

    /**
     * Setting or clearing this flips FeedItem.isPromoted, which also hides the timeline date and
     * keeps the item off the cover.
     */
    public void setFlintAd(Ad value) {
        this.flintAd = value;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad value) {
        this.ad = value;
    }

    public AdHolder getAdHolder() {
        return adHolder;
    }

    public void setAdHolder(AdHolder value) {
        this.adHolder = value;
    }

    public AdSize getSize() {
        return size;
    }

    /**
     * Read three times by FeedItem.isMraidFullBleed, so it should not change while that check
     * runs.
     */
    public void setSize(AdSize value) {
        this.size = value;
    }

    public AdMetricValues getMetricValues() {
        return metricValues;
    }

    public void setMetricValues(AdMetricValues value) {
        this.metricValues = value;
    }

    public AdMetricValues getAdMetricValues() {
        return adMetricValues;
    }

    public void setAdMetricValues(AdMetricValues value) {
        this.adMetricValues = value;
    }

    public Ad.VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(Ad.VideoInfo value) {
        this.videoInfo = value;
    }

    public Note getReason() {
        return reason;
    }

    public void setReason(Note value) {
        this.reason = value;
    }

    public Note getReasonSimple() {
        return reasonSimple;
    }

    public void setReasonSimple(Note value) {
        this.reasonSimple = value;
    }

    public Invite getInvite() {
        return invite;
    }

    public void setInvite(Invite value) {
        this.invite = value;
    }

    public NotificationType getNotificationType() {
        return notificationType;
    }

    public void setNotificationType(NotificationType value) {
        this.notificationType = value;
    }

    public FeedItemCustomizer getCustomizer() {
        return customizer;
    }

    public void setCustomizer(FeedItemCustomizer value) {
        this.customizer = value;
    }

    public FeedItemRenderHints getGroupRenderHints() {
        return groupRenderHints;
    }

    public void setGroupRenderHints(FeedItemRenderHints value) {
        this.groupRenderHints = value;
    }

    public NativeAd getDfpUnifiedNativeAd() {
        return dfpUnifiedNativeAd;
    }

    /**
     * Read by FeedItem.getDfpMediaContent; null makes it return null.
     */
    public void setDfpUnifiedNativeAd(NativeAd value) {
        this.dfpUnifiedNativeAd = value;
    }

    public NativeCustomFormatAd getDfpNativeCustomTemplateAd() {
        return dfpNativeCustomTemplateAd;
    }

    public void setDfpNativeCustomTemplateAd(NativeCustomFormatAd value) {
        this.dfpNativeCustomTemplateAd = value;
    }

    public CommentaryResult.Item<FeedItem> getCommentary() {
        return commentary;
    }

    /**
     * Does not notify observers; FeedItem.setActivity wraps this call and does.
     */
    public void setCommentary(CommentaryResult.Item<FeedItem> value) {
        this.commentary = value;
    }

    public long getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(long value) {
        this.dateCreated = value;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long value) {
        this.duration = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public int getNsfw() {
        return nsfw;
    }

    public void setNsfw(int value) {
        this.nsfw = value;
    }

    public int getPositionInFeed() {
        return positionInFeed;
    }

    public void setPositionInFeed(int value) {
        this.positionInFeed = value;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int value) {
        this.totalCount = value;
    }

    public int getMultiPageSpan() {
        return multiPageSpan;
    }

    public void setMultiPageSpan(int value) {
        this.multiPageSpan = value;
    }

    public int getMultiPageStart() {
        return multiPageStart;
    }

    public void setMultiPageStart(int value) {
        this.multiPageStart = value;
    }

    public int getMinDfpAdWidth() {
        return minDfpAdWidth;
    }

    public void setMinDfpAdWidth(int value) {
        this.minDfpAdWidth = value;
    }

    public int getMinDfpAdHeight() {
        return minDfpAdHeight;
    }

    public void setMinDfpAdHeight(int value) {
        this.minDfpAdHeight = value;
    }

    public int getMaxDfpAdWidth() {
        return maxDfpAdWidth;
    }

    public void setMaxDfpAdWidth(int value) {
        this.maxDfpAdWidth = value;
    }

    public int getMaxDfpAdHeight() {
        return maxDfpAdHeight;
    }

    public void setMaxDfpAdHeight(int value) {
        this.maxDfpAdHeight = value;
    }

    public int getNoItemStatus() {
        return noItemStatus;
    }

    public void setNoItemStatus(int value) {
        this.noItemStatus = value;
    }

    public float getProminence() {
        return prominence;
    }

    public void setProminence(float value) {
        this.prominence = value;
    }

    public boolean getCanRead() {
        return canRead;
    }

    public void setCanRead(boolean value) {
        this.canRead = value;
    }

    public boolean getCanUnread() {
        return canUnread;
    }

    public void setCanUnread(boolean value) {
        this.canUnread = value;
    }

    public boolean getCanShareLink() {
        return canShareLink;
    }

    public void setCanShareLink(boolean value) {
        this.canShareLink = value;
    }

    public boolean getCanLike() {
        return canLike;
    }

    /**
     * Setting false makes FeedItem.isLikeable and isLikeableByUser false whatever socialActivityId
     * holds.
     */
    public void setCanLike(boolean value) {
        this.canLike = value;
    }

    public boolean getCanReply() {
        return canReply;
    }

    public void setCanReply(boolean value) {
        this.canReply = value;
    }

    public boolean getCanFetchCommentary() {
        return canFetchCommentary;
    }

    public void setCanFetchCommentary(boolean value) {
        this.canFetchCommentary = value;
    }

    public boolean getCanMute() {
        return canMute;
    }

    public void setCanMute(boolean value) {
        this.canMute = value;
    }

    public boolean getCanSaveImage() {
        return canSaveImage;
    }

    public void setCanSaveImage(boolean value) {
        this.canSaveImage = value;
    }

    public boolean getPinned() {
        return pinned;
    }

    public void setPinned(boolean value) {
        this.pinned = value;
    }

    /** Whether the user bookmarked this post on its fediverse service. */
    private boolean bookmarked;

    public boolean isBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(boolean value) {
        this.bookmarked = value;
    }

    public boolean getPinnedNotification() {
        return pinnedNotification;
    }

    public void setPinnedNotification(boolean value) {
        this.pinnedNotification = value;
    }

    public boolean getPaywall() {
        return paywall;
    }

    public void setPaywall(boolean value) {
        this.paywall = value;
    }

    public boolean getHideOnCover() {
        return hideOnCover;
    }

    public void setHideOnCover(boolean value) {
        this.hideOnCover = value;
    }

    public boolean getHideContributors() {
        return hideContributors;
    }

    public void setHideContributors(boolean value) {
        this.hideContributors = value;
    }

    public boolean getHideSourceUrl() {
        return hideSourceUrl;
    }

    public void setHideSourceUrl(boolean value) {
        this.hideSourceUrl = value;
    }

    public boolean getHideAvatar() {
        return hideAvatar;
    }

    public void setHideAvatar(boolean value) {
        this.hideAvatar = value;
    }

    public boolean getHideCaretIcon() {
        return hideCaretIcon;
    }

    public void setHideCaretIcon(boolean value) {
        this.hideCaretIcon = value;
    }

    public boolean getSponsoredUrlClickout() {
        return sponsoredUrlClickout;
    }

    public void setSponsoredUrlClickout(boolean value) {
        this.sponsoredUrlClickout = value;
    }

    public boolean getNeverLoadMore() {
        return neverLoadMore;
    }

    public void setNeverLoadMore(boolean value) {
        this.neverLoadMore = value;
    }

    public boolean getEos() {
        return eos;
    }

    public void setEos(boolean value) {
        this.eos = value;
    }

    public boolean getGrouped() {
        return grouped;
    }

    public void setGrouped(boolean value) {
        this.grouped = value;
    }

    public boolean getPiped() {
        return piped;
    }

    public void setPiped(boolean value) {
        this.piped = value;
    }

    public boolean getWantsFullPage() {
        return wantsFullPage;
    }

    public void setWantsFullPage(boolean value) {
        this.wantsFullPage = value;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean value) {
        this.isRead = value;
    }

    public boolean isRetweetText() {
        return isRetweetText;
    }

    public void setRetweetText(boolean value) {
        this.isRetweetText = value;
    }

    public boolean isPhantomFollow() {
        return isPhantomFollow;
    }

    /**
     * Has no setter in this class, unlike the flags around it.
     */
    public DiscoveryModuleType getDiscoModStyle() {
        return discoModStyle;
    }

    public void setPhantomFollow(boolean value) {
        this.isPhantomFollow = value;
    }

    /**
     * Independent of the brandSafetyTags, brandSafetyKeywords and brandSafetyAdjacentTopics sets;
     * setting one does not touch the others.
     */
    public boolean isBrandSafetyAd() {
        return isBrandSafetyAd;
    }

    public void setBrandSafetyAd(boolean value) {
        this.isBrandSafetyAd = value;
    }

    public boolean isAMP() {
        return isAMP;
    }

    /**
     * Independent of sourceAMPURL; nothing here keeps the flag and the URL in step.
     */
    public void setAMP(boolean value) {
        this.isAMP = value;
    }

    public boolean getAdPreRollOk() {
        return adPreRollOk;
    }

    public void setAdPreRollOk(boolean value) {
        this.adPreRollOk = value;
    }
}
