/*
 * Turns a section's incoming items into a flat list of FeedRow objects for a RecyclerView, and
 * creates the view holder for each row type. Items enter through addItem. It may drop an item,
 * buffer it, fold it into a magazine cover, or hold it as a pending header; otherwise it calls
 * addSponsorHeaderAndItem, which puts any sponsor, section or synthetic cover header ahead of the
 * first row and then calls addItemsTo. addItemsTo expands groups and asks buildItem which row type
 * each item gets, and all of these append through addRow, which keeps dividers between adjacent
 * rows that need them. The rows list is the one state read by getItemCount, getItemViewType and
 * onBindViewHolder, and each change to it is followed by a notify call. Ads are handled apart from
 * items: findAdInsertionIndex chooses a position and createAdItem chooses the ad row type.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.flipboard.data.models.ValidImage;
import com.flipboard.data.models.ValidSectionLink;

import flipboard.app.R;
import flipboard.model.Ad;
import flipboard.model.Author;
import flipboard.model.FeedItem;
import flipboard.model.FeedItemKt;
import flipboard.model.Image;
import flipboard.model.ItemFromServer;
import flipboard.model.NglFeedConfig;
import flipboard.model.TocSection;
import flipboard.model.ValidImageConverterKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class FeedAdapter extends RowAdapter {
    public final Context context;
    public final LinearLayoutManager layoutManager;
    public final AdController pagination;
    public final Section section;
    public final Section parentSection;
    /**
     * Receives the constructor's sections argument; in this class it is only read as the second
     * argument of FeedHeaderTopicItem in addHeader.
     */
    public final List items;
    public final TaggedActionHandler viewPool;
    public final SectionItemActions adListener;
    public static final ImageSize DEFAULT_SIZE = ImageSize.Large;
    /**
     * Handed to ErrorReporter2.createNativeAdHolder for the two native ad view types, ordinals 32
     * and 34.
     */
    public final AdViewBinder adLoader;
    /**
     * Pixel size of the thick package divider, read once in the constructor; onCreateViewHolder
     * subtracts it from parentWidth to get the width given to margin and native ad holders.
     */
    public final int dividerHeight;
    public final NglFeedConfig config;
    /**
     * When true, FeedHeader items never become rows (both buildItem and addItem drop them),
     * addHeader is never called, and addItem buffers the first items so they can be grouped.
     */
    public final boolean hideHeaders;
    public final int spanCount;
    public final int parentWidth;
    public final SectionTracker carouselStore;
    public final PackageDividerDecoration sizing;
    /**
     * Backing list of the adapter: indices here are adapter positions, so every insert, remove or
     * replace must be followed by the matching notify call or the view goes out of step.
     */
    public final ArrayList rows;
    /**
     * Holds at most three items while bufferingEnabled is true; it is emptied either by adding the
     * items one by one or by wrapping them in a single ItemsGroup row.
     */
    public final ArrayList pendingSections;
    /**
     * Starts true and is set false the first time the buffer is emptied; nothing in this class
     * sets it back, so buffering covers only the first items of the feed.
     */
    public boolean bufferingEnabled;
    /**
     * Position in rows of the first single item that is not a FeedHeader, or -1 until one is
     * added; addItemsTo numbers the first ten items from this base.
     */
    public int firstItemIndex;
    /**
     * A magazine FeedHeader that arrived while no synthetic cover row could take it; addItem adds
     * it just before the next item and then clears it.
     */
    public FeedHeader header;
    /**
     * Whether the header's main item id equals the id of the item that follows it; buildItem
     * passes it to HeaderSectionItem.
     */
    public boolean authorMatched;
    /**
     * Every debug line below uses APP_TAG alone for the default logger and APP_TAG plus this
     * logger's name otherwise, and its message is built only when the logger is enabled.
     */
    public static final FlipLogger TAG = FlipLogger.Companion.create("curated package");
    /** Set once restorePosition scrolled to the saved item; a cleared feed may restore again. */
    public boolean isRestored;
    /** Height of the action bar above the list, which ad slots leave out. */
    public final int actionBarHeight;

    public FeedAdapter(
        Context context,
        LinearLayoutManager layoutManager,
        AdController pagination,
        Section section,
        Section parentSection,
        List sections,
        TaggedActionHandler viewPool,
        SectionItemActions adListener,
        AdViewBinder adLoader,
        NglFeedConfig config,
        boolean hideHeaders,
        int spanCount,
        int parentWidth,
        SectionTracker carouselStore
    ) {
        super();
        // Calling getClass on section throws NullPointerException here when section is null, so
        // the failure shows at construction and not at the first later use.
        section.getClass();
        this.context = context;
        this.layoutManager = layoutManager;
        this.pagination = pagination;
        this.section = section;
        this.parentSection = parentSection;
        this.items = sections;
        this.viewPool = viewPool;
        this.adListener = adListener;
        this.adLoader = adLoader;
        this.config = config;
        this.hideHeaders = hideHeaders;
        this.spanCount = spanCount;
        this.parentWidth = parentWidth;
        this.carouselStore = carouselStore;
        this.sizing = new PackageDividerDecoration(this);
        this.rows = new ArrayList();
        this.pendingSections = new ArrayList();
        this.bufferingEnabled = true;
        // -1 means no item has been numbered yet; addItemsTo sets the real value once.
        this.firstItemIndex = -1;
        this.dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.package_divider_height_thick);
        this.actionBarHeight = hideHeaders ? 0 : context.getResources().getDimensionPixelSize(R.dimen.package_action_bar_height);
    }

    /**
     * Appends at most one header row for the given section and returns the number of header rows
     * added, 0 or 1, which callers add to their insert count. Profile feeds get a profile header.
     * Topic feeds and board feeds that are not board-without-root get a topic header built from
     * parentSection and items. Other community feeds get a community header, and every other feed
     * gets none. The returned count leaves out any divider that addRow inserts.
     */
    public final int addHeader(Section section) {
        int headerSize;
        FlipLogger log = TAG;
        if (section.isProfile()) {
            if (log.enabled) {
                Log.d(log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                        "[" + section.getTitleForDisplay() + "] + " + this.rows.size() + " (ProfileFeedHeader)");
            }
            addRow(new HeaderRow(ItemViewType.FEED_HEADER_PROFILE, false, false, false));
            headerSize = 1;
        } else if (!section.isTopicFeed() && (!section.isBoardFeed() || section.isBoardWithoutRoot())) {
            if (section.isCommunityFeed()) {
                if (log.enabled) {
                    Log.d(log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                            "[" + section.getTitleForDisplay() + "] + " + this.rows.size() + " (CommunityFeedHeader)");
                }
                addRow(new HeaderRow(ItemViewType.FEED_HEADER_COMMUNITY, false, false, false));
                headerSize = 1;
            } else {
                headerSize = 0;
            }
        } else {
            if (log.enabled) {
                Log.d(log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                        "[" + section.getTitleForDisplay() + "] + " + this.rows.size() + " (TopicFeedHeader)");
            }
            addRow(new FeedHeaderTopicItem(parentSection, items));
            headerSize = 1;
        }
        return headerSize;
    }

    /**
     * Returns a new header in which each value present in config replaces the header's own value,
     * or the same header object when config is null. A configured image or avatar URL is used only
     * when fromUrls returns a non-null image; otherwise the old one stays. For example, a config
     * that sets only the author name gives the same image, description, link and avatar with the
     * new name. Meta, remote id, title, caption and author attribution always come from the
     * original header.
     */
    public final FeedHeader applyFeedConfig(FeedHeader feedHeader) {
        NglFeedConfig nglFeedConfig = config;
        if (nglFeedConfig == null) {
            return feedHeader;
        }
        String headerImageURL = nglFeedConfig.getHeaderImageURL();
        ValidImage headerImage;
        if (headerImageURL == null
                || (headerImage = ValidImage.Companion.create(null, null, headerImageURL)) == null) {
            headerImage = feedHeader.image;
        }
        String headerDescription = nglFeedConfig.getHeaderDescription();
        if (headerDescription == null) {
            headerDescription = feedHeader.description;
        }
        LinkInfo author = feedHeader.author;
        String titleForDisplay = nglFeedConfig.getHeaderAuthorName();
        if (titleForDisplay == null) {
            titleForDisplay = author.title;
        }
        String remoteId = nglFeedConfig.getHeaderAuthorRemoteId();
        // A configured author remote id becomes a fresh section link; without one the header's own
        // author link is kept.
        ValidSectionLink authorLink = remoteId != null
                ? new ValidSectionLink(remoteId, null, null, null, null, null, null, null)
                : author.sectionLink;
        String headerAuthorAvatarURL = nglFeedConfig.getHeaderAuthorAvatarURL();
        ValidImage avatar;
        if (headerAuthorAvatarURL == null
                || (avatar = ValidImage.Companion.create(null, headerAuthorAvatarURL)) == null) {
            avatar = author.image;
        }
        return new FeedHeader(feedHeader.itemMeta, feedHeader.remoteId, feedHeader.title, headerImage, feedHeader.caption, headerDescription, new LinkInfo(titleForDisplay, authorLink, avatar, author.attribution));
    }

    /**
     * Appends one item plus any header rows it needs, then sends one range-inserted notification
     * that starts at the old row count. Header rows are considered only when rows is empty. A
     * sponsor header comes first when the section meta names a sponsored author with a non-blank
     * display name. After it comes a section header from addHeader, a config-adjusted FeedHeader,
     * or a synthetic cover built from config and section data. No notification is sent when
     * nothing was added, for example when buildItem returns null.
     */
    public final void addSponsorHeaderAndItem(ValidItem validItem) {
        int addedRows;
        int size = this.rows.size();
        Section section = this.section;
        Author sponsoredAuthor;
        String name;
        // The && chain assigns sponsoredAuthor and name only while the earlier checks pass, so
        // name is never read before its null check.
        if (size == 0 && (sponsoredAuthor = section.getMeta().getSponsoredAuthor()) != null
                && (name = sponsoredAuthor.authorDisplayName) != null && !StringUtils.isBlank(name)) {
            FlipLogger log = TAG;
            if (log.enabled) {
                Log.d(log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                        "[" + section.getTitleForDisplay() + "] + " + this.rows.size() + " (SponsorHeader)");
            }
            Image sponsorImage = sponsoredAuthor.authorImage;
            ValidImage validSponsorImage = sponsorImage != null ? ValidImageConverterKt.toValidImage(sponsorImage) : null;
            addRow(new SponsorHeaderItem(name, validSponsorImage));
            addedRows = 1;
        } else {
            addedRows = 0;
        }
        NglFeedConfig nglFeedConfig = config;
        // showHeader needs an empty list and a config; showItemWithoutHeader needs an empty list,
        // a magazine section and a first item that is not a FeedHeader.
        boolean showHeader = size == 0 && nglFeedConfig != null;
        boolean showItemWithoutHeader = size == 0 && section.isMagazine() && !(validItem instanceof FeedHeader);
        Section section2 = this.parentSection;
        // The standard path runs whenever a parent section exists or neither special case holds,
        // so the two branches below run only for the first row of a feed with no parent section.
        // Example: a magazine with no config whose first item is a plain item gives
        // showItemWithoutHeader true, and the synthetic cover path below is taken.
        if (section2 != null || (!showHeader && !showItemWithoutHeader)) {
            // A section header goes only before the very first row, unless hideHeaders is set; it
            // describes the parent section when there is one and this section otherwise.
            if (size == 0 && !(this.hideHeaders)) {
                if (section2 == null) {
                    section2 = section;
                }
                addedRows += addHeader(section2);
            }
            addedRows += addItemsTo(this.rows, validItem);
        } else if (validItem instanceof FeedHeader) {
            // With a config and a FeedHeader as the first item, the config overrides are applied
            // before the header row is built.
            addedRows += addItemsTo(this.rows, applyFeedConfig((FeedHeader) validItem));
        } else {
            String headerImageURL;
            ValidImage headerImage;
            // Each config value below is used when present; the lines after it fall back to
            // section data where config gives nothing.
            if (nglFeedConfig != null && (headerImageURL = nglFeedConfig.getHeaderImageURL()) != null) {
                headerImage = ValidImage.Companion.create(null, null, headerImageURL);
            } else {
                headerImage = null;
            }
            String headerAuthorRemoteId;
            ValidSectionLink remoteId;
            if (nglFeedConfig != null && (headerAuthorRemoteId = nglFeedConfig.getHeaderAuthorRemoteId()) != null) {
                remoteId = new ValidSectionLink(headerAuthorRemoteId, null, null, null, null, null, null, null);
            } else {
                remoteId = null;
            }
            String headerAuthorAvatarURL;
            ValidImage avatar;
            if (nglFeedConfig != null && (headerAuthorAvatarURL = nglFeedConfig.getHeaderAuthorAvatarURL()) != null) {
                avatar = ValidImage.Companion.create(null, headerAuthorAvatarURL);
            } else {
                avatar = null;
            }
            String authorName;
            if (nglFeedConfig == null || (authorName = nglFeedConfig.getHeaderAuthorName()) == null) {
                authorName = section.getAuthorName();
            }
            // Builds a synthetic cover item that heads the section.
            FeedItem coverItem = new FeedItem();
            coverItem.setType("synthetic-section-cover");
            coverItem.setAuthorDisplayName(authorName);
            // addItem later looks for a CoverItem row whose item passes
            // FeedItemKt.isSyntheticSectionCover and puts the real magazine header in its place.
            ItemMeta coverMeta = new ItemMeta("synthetic-section-cover", null, coverItem, null, false, null, null, "default", null, null, null, false);
            TocSection toc = section.toc;
            TocSection tocSection = section.toc;
            String remoteid = toc.getRemoteid();
            String titleForDisplay = section.getTitleForDisplay();
            // A null display title becomes an empty string for the cover's title.
            String str = titleForDisplay == null ? "" : titleForDisplay;
            String description;
            if (nglFeedConfig == null || (description = nglFeedConfig.getHeaderDescription()) == null) {
                description = tocSection.getDescription();
            }
            // Without a configured author id, the author link points to the user section of the
            // toc's user id; it stays null when the toc has no user id.
            if (remoteId == null) {
                String userid = tocSection.getUserid();
                if (userid != null) {
                    String userSectionId = StringUtils.buildRemoteId(userid, section.getServiceOrDefault());
                    remoteId = new ValidSectionLink(userSectionId, null, null, null, null, null, null, null);
                } else {
                    remoteId = null;
                }
            }
            ValidImage url = null;
            // The avatar is the configured one when fromUrls produced it, otherwise the section
            // meta's author image, otherwise null.
            if (avatar == null) {
                Image image3 = section.getMeta().getAuthorImage();
                if (image3 != null) {
                    url = ValidImageConverterKt.toValidImage(image3);
                }
            } else {
                url = avatar;
            }
            String authorUsername = section.getMeta().getAuthorUsername();
            FeedHeader synthCoverHeader = new FeedHeader(coverMeta, remoteid, str, headerImage, null, description, new LinkInfo(authorName, remoteId, url, authorUsername));
            // The cover is added before the item, so it becomes the first row, or the second when
            // a sponsor header came first.
            addedRows += addItemsTo(this.rows, synthCoverHeader);
            addedRows += addItemsTo(this.rows, validItem);
        }
        // The range starts at the size before any row was added, so it covers the sponsor header,
        // the header or cover, and the item in one notification.
        if (addedRows > 0) {
            notifyItemRangeInserted(size, this.rows.size() - size);
        }
    }

    /**
     * Appends a row, first inserting a DividerItem when both the new row and the current last row
     * have needsDivider set. Example: with rows [A(true)], adding B(true) gives [A, Divider, B],
     * and then adding C(false) gives [A, Divider, B, C]. Callers count only the row they asked
     * for, never the divider.
     */
    public final void addRow(FeedRow row) {
        if (row.needsDivider) {
            FeedRow lastRow = (FeedRow) CollectionsKt.lastOrNull(this.rows);
            if (lastRow != null && lastRow.needsDivider) {
                this.rows.add(new DividerItem());
            }
        }
        this.rows.add(row);
    }

    /**
     * Picks the row type for a loaded ad by testing in a fixed order: invalid or no-ad ads;
     * persistent video ads, only when a placement exists; MRAID sizes with render info; unified
     * native DFP ads; storyboard content; other native ads except the magazine sub-type; then
     * VAST. The first match wins, so moving a test changes which row a given ad gets. An ad that
     * matches nothing is logged, marked no-ad and shown as a plain NativeAdItem.
     */
    public final AdRow createAdItem(AdHolder adHolder) {
        Ad ad = adHolder.ad;
        FeedItem feedItem = ad.item;
        Object adPlacementInfo = adHolder.placement;
        Section section = this.section;
        FlipLogger log = TAG;
        if (feedItem == null || !ad.isValid() || ad.isNoAd()) {
            if (log.enabled) {
                Log.d(log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                        "[" + section.getTitleForDisplay() + "] ad is 'no-ad' or invalid");
            }
            return new NativeAdItem(adHolder);
        }
        if (adPlacementInfo != null) {
            // A missing flag value counts as enabled.
            boolean showPersistentVideoAd = false;
            if (feedItem.isVast()) {
                TokenCheckTask featureFlags = TokenCheckTask.getInstance();
                featureFlags.getClass();
                showPersistentVideoAd = StringUtils.isBlank(featureFlags.getString("briefing_show_persistent_video_ads"))
                        || featureFlags.isEnabled("briefing_show_persistent_video_ads");
            }
            // A DFP video ad can also become a persistent shadow ad through the AdConfig switch,
            // even when the item is not VAST.
            if (showPersistentVideoAd
                    || (ad.isDfpVideoAd() && AdConfig.get().getEnableBriefingDfpPersistentVideoAds())) {
                return new ShadowAdItem(ItemViewType.AD_SHADOW, adHolder, false, 28);
            }
        }
        // The three listed width and height pairs, or full-bleed MRAID, qualify only when
        // renderInfo is set; without it the tests go on below.
        if (AppUtils.hasAdSize(feedItem, 300, 250) || AppUtils.hasAdSize(feedItem, 300, 600)
                || AppUtils.hasAdSize(feedItem, 360, 470) || feedItem.isMraidFullBleed()) {
            if (adHolder.renderInfo != null) {
                return new MraidAdItem(feedItem.isMraidFullBleed() ? ItemViewType.AD_MRAID_FULL_PAGE : ItemViewType.AD_MRAID, adHolder, feedItem.isMraidFullBleed(), 24);
            }
        }
        if ((feedItem.isNativeAd()) &&
            feedItem.getDfpUnifiedNativeAd() != null) {
            return new NativeAdItem(ItemViewType.AD_CONSTRUCTED_NATIVE_DFP, adHolder, false, 28);
        }
        FeedItem refersTo = feedItem.getRefersTo();
        if ((refersTo != null) &&
            refersTo.isStoryboardSection()) {
            return new StoryboardAdItem(adHolder);
        }
        if ((feedItem.isNativeAd()) &&
            !(GsonHelper.equalsNullable(ad.sub_type, "magazine"))) {
            return new NativeAdItem(ItemViewType.AD_CONSTRUCTED_NATIVE, adHolder, false, 28);
        }
        if ((feedItem.isVast())) {
            return new VastAdItem(ItemViewType.AD_VAST, adHolder, false, 28);
        }
        if (log.enabled) {
            String tag = log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name;
            String titleForDisplay = section.getTitleForDisplay();
            String adType = ad.ad_type;
            String subType = ad.sub_type;
            String itemType = feedItem.getType();
            ItemFromServer contentItem = feedItem.getRefersTo();
            String contentType = contentItem != null ? contentItem.getType() : null;
            Log.d(tag, "[" + titleForDisplay + "] unsupported ad (ad type: " + adType + " / " + subType + " | item type: " + itemType + " | content item type: " + contentType + ")");
        }
        // Writes into the Ad held by adHolder, so anything that later reads this holder's ad sees
        // it as no-ad.
        ad.ad_type = "no-ad";
        return new NativeAdItem(adHolder);
    }

    /**
     * Maps one item to a row, or returns null when the item should not be shown. FeedHeaders are
     * dropped when hideHeaders is set, and a HeaderSection is replaced by its parent.
     * Recommendation groups become topic or magazine recommendation rows, and FeedHeaders become
     * one of three header rows. Any other item becomes either a row of its own type or a
     * PackageItem that pairs its imageSource with the item. A non-null itemGroup marks the item as
     * grouped; num is its display number or null.
     */
    public final FeedRow buildItem(ImageSize imageSize, ValidItem validItem, ItemGroup itemGroup, Integer num) {
        boolean inGroup;
        String style = null;
        if (hideHeaders && (validItem instanceof FeedHeader)) {
            return null;
        }
        boolean authorMatched = this.authorMatched;
        Section section = this.section;
        if (validItem instanceof ActivitySectionItem) {
            // Every check below uses the unwrapped parent, so a HeaderSection never becomes a row
            // of its own.
            validItem = ((ActivitySectionItem) validItem).parent;
        }
        ItemMeta meta = validItem.meta;
        if (itemGroup != null) {
            inGroup = true;
        } else {
            inGroup = false;
        }
        ImageSource imageSource = meta.imageSource;
        // Recommendation groups keep only FeedSourceItem entries whose sections the current
        // account does not already follow; null comes back when none are left or when listType
        // matches neither known value.
        if ((validItem instanceof ItemGroup) && ((ItemGroup) validItem).isRecommendation) {
            ItemGroup group = (ItemGroup) validItem;
            ArrayList sourceItems = new ArrayList();
            for (Object element : group.items) {
                if (element instanceof FeedSourceItem) {
                    sourceItems.add(element);
                }
            }
            // Leaves out sections the account already follows.
            ArrayList unfollowedItems = new ArrayList();
            for (Object element : sourceItems) {
                FeedSourceItem sourceItem = (FeedSourceItem) element;
                AppSessionManager sessionManager = AppSessionManager.instance;
                sessionManager.getClass();
                Section followedSection = sessionManager.getCurrentAccount().findSectionByRemoteId(sourceItem.sectionLink.remoteId);
                if (followedSection != null && followedSection.isFollowed()) {
                    continue;
                }
                unfollowedItems.add(element);
            }
            ArrayList contentItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(unfollowedItems, 10));
            for (Object element : unfollowedItems) {
                contentItems.add(new ContentItem((FeedSourceItem) element, false));
            }
            if (!contentItems.isEmpty()) {
                String listType = group.listType;
                if (GsonHelper.equalsNullable(listType, "recommendedTopics")) {
                    return new RecommendedTopicsItem(group, contentItems);
                }
                if (GsonHelper.equalsNullable(listType, "recommendedMagazines")) {
                    return new RecommendedMagazinesItem(group, contentItems);
                }
            }
            return null;
        }
        if (validItem instanceof FeedHeader) {
            NglFeedConfig config = this.config;
            // A section that is not a bundle and has no config gets the plain header row. For
            // bundles, a current account that is not logged in counts as onboarding.
            if (!section.isBundleFeed() && config == null) {
                return new HeaderSectionItem((FeedHeader) validItem, authorMatched);
            }
            boolean accountIsInOnboarding;
            if (section.isBundleFeed()) {
                AppSessionManager sessionManager = AppSessionManager.instance;
                sessionManager.getClass();
                accountIsInOnboarding = !sessionManager.getCurrentAccount().isLoggedIn();
            } else {
                accountIsInOnboarding = false;
            }
            // A parent section takes priority over config when the header row type is chosen.
            if (parentSection != null) {
                return new ParentFeedHeaderItem((FeedHeader) validItem, accountIsInOnboarding);
            }
            return new FeedHeaderWithBrackets((FeedHeader) validItem, accountIsInOnboarding, config != null && config.getHideHeaderBrackets());
        }
        // An item gets a row of its own type when any of these holds: it is grouped and its
        // category is not in GroupCategories.ALLOWED; it has no image source; or it is not a
        // PostRequest and its remote service id equals that of the image source's original item.
        // In every other case control falls to the PackageItem at the end.
        if ((inGroup && !CollectionsKt.contains(GroupCategories.ALLOWED, meta.category))
            || imageSource == null
            || (!(validItem instanceof PostRequest) && GsonHelper.equalsNullable(meta.item.getRemoteServiceItemID(), imageSource.meta.item.findOriginal().getRemoteServiceItemID()))) {
            if ((validItem instanceof FeedSourceItem)) {
                // The storyboard row is used only when the item asks for it and the size is not
                // Small or Medium; for example Large or Undefined with showAsStoryboard set gives
                // a StoryboardSectionItem.
                if (!(((FeedSourceItem) validItem).showAsStoryboard) || imageSize == ImageSize.Small || imageSize == ImageSize.Medium) {
                    return new ContentItem((FeedSourceItem) validItem, inGroup);
                }
                return new StoryboardSectionItem((FeedSourceItem) validItem, inGroup);
            }
            if ((validItem instanceof ImageSource)) {
                ImageSource source = (ImageSource) validItem;
                // The style is the item's own style, else the group's kind when grouped, else
                // null; only "intro" changes the row type.
                if (source.style == null) {
                    if (itemGroup != null) {
                        style = itemGroup.kind;
                    }
                } else {
                    style = source.style;
                }
                if (GsonHelper.equalsNullable(style, "intro")) {
                    return new IntroItem(source);
                }
                return new StatusItem(source, source.content, imageSize, num, inGroup);
            }
            if ((validItem instanceof ImageItem)) {
                return new ItemImageViewModel((ImageItem) validItem, imageSize, inGroup, spanCount, parentWidth);
            }
            if ((validItem instanceof VideoItem)) {
                return new InlineItemViewModel((VideoItem) validItem, imageSize, inGroup);
            }
            // Types outside these three that have no row of their own are reported to
            // ErrorReporter2 and dropped; the exception is only built for the report and is never
            // thrown.
            if (!(validItem instanceof DeepLinkRequest) && !(validItem instanceof AlbumItem) && !(validItem instanceof PostRequest)) {
                final IllegalArgumentException error = new IllegalArgumentException("Couldn't create package item for item of type " + String.valueOf(validItem.getClass()));
                ErrorReporter2.report(null, error);
                return null;
            }
            return new PackageItemViewModel(validItem, imageSize, num, inGroup, spanCount, parentWidth);
        }
        // The image source becomes the package and the item becomes its content.
        return new StatusItem(imageSource, validItem, imageSize, num, inGroup);
    }

    /**
     * Walks rows from the current page offset, adding RowWeights.adWeight of each row to a running
     * count. It returns the position just after the first AdSafeItem it meets once the count
     * reaches the page's pacing value and that slot is usable, and -1 when none is. A slot is
     * skipped when both the safe row and the next row are grouped, when it is at or before
     * startIndex, or when the ad's insertion range excludes the row. The count is not reset after
     * a skip. Example: pacing 3, weight 1 per row, offset 0, AdSafeItem at index 2 and startIndex
     * 0 gives 3.
     */
    public final int findAdInsertionIndex(int startIndex, Ad ad) {
        String str;
        if (ad != null) {
            // The label only goes into log messages: a null ad means a request is being planned, a
            // non-null one a placement.
            str = "Placing Ad";
        } else {
            str = "Requesting Ad";
        }
        AdController pagination = this.pagination;
        int pageOffset = pagination.getPageOffset();
        Section section = this.section;
        String remoteid = section.toc.getRemoteid();
        int pacingForPage = AdController.getPacingForPage(pagination.pageIndex, remoteid, true);
        // A negative page offset is treated as 0, so the scan then starts at the first row.
        if (pageOffset < 0) {
            pageOffset = 0;
        }
        int adCounter = 0;
        int index = pageOffset;
        for (int size = this.rows.size(); index < size; index++) {
            FeedRow row = (FeedRow) this.rows.get(index);
            adCounter += row.itemCount();
            if (row instanceof AdSafeItem) {
                FlipLogger log = TAG;
                if (adCounter < pacingForPage) {
                    if (log.enabled) {
                        Log.d(
                            log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                            "[" + section.getTitleForDisplay() + "] [" + str + "] found ad safe item at " + index + ", current count: " + adCounter
                        );
                    }
                } else {
                    // The ad would go directly after the safe row.
                    int adPosition = index + 1;
                    FeedRow itemAtPosition = (FeedRow) CollectionsKt.getOrNull(this.rows, adPosition);
                    if ((row instanceof GroupedItem) && ((GroupedItem) row).isInGroup()
                            && (itemAtPosition instanceof GroupedItem) && ((GroupedItem) itemAtPosition).isInGroup()) {
                        if (log.enabled) {
                            Log.d(
                                log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                                "[" + section.getTitleForDisplay() + "] [" + str + "] found ad safe item at " + index + ", cannot place ad at " + adPosition + " because it's inside a group"
                            );
                        }
                        continue;
                    }
                    if (adPosition <= startIndex) {
                        if (log.enabled) {
                            Log.d(
                                log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                                "[" + section.getTitleForDisplay() + "] [" + str + "] found ad safe item at " + index + ", cannot place ad at " + adPosition + " because user has seen up to " + startIndex
                            );
                        }
                    } else {
                        // The slot is accepted when the insertion-range feature is off, when no ad
                        // is given yet, when the ad has no range, or when the row lies inside the
                        // range.
                        if (!AdRequestHelper.shouldApplyBrandSafety(false) || ad == null || !AppUtils.isBrandSafetyAd(ad) || ((AdSafeItem) row).isInInsertionRange()) {
                            if (log.enabled) {
                                Log.d(
                                    log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                                    "[" + section.getTitleForDisplay() + "] [" + str + "] found ad safe item at " + index + ", current count: " + adCounter + " (now eligible to place ad at " + adPosition + ")"
                                );
                            }
                            return adPosition;
                        }
                        if (log.enabled) {
                            Log.d(
                                log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                                "[" + section.getTitleForDisplay() + "] [" + str + "] found ad safe item at " + index + ", cannot place ad at " + adPosition + " because it is outside of ad insertion range"
                            );
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns the rows around the on-screen window, widened by preloadThreshold on each side, as a
     * subList view backed by rows and not a copy. A structural change to rows makes an earlier
     * view unusable. Example: 30 rows, threshold 5, S0 giving 10 and U0 giving 15 yields
     * subList(5, 21), which is 16 rows. An empty list returns an empty list before the
     * layout manager is asked.
     */
    public final List getVisibleItems(int preloadThreshold) {
        int size = this.rows.size();
        if (size == 0) {
            return CollectionsKt.emptyList();
        }
        int visibleIndex = this.layoutManager.findFirstVisibleItemPosition() - preloadThreshold;
        size--;
        // The +1 is needed because the end index of subList is exclusive.
        return this.rows.subList(RangesKt.coerceIn(visibleIndex, 0, size), RangesKt.coerceIn(this.layoutManager.findLastVisibleItemPosition() + preloadThreshold, 0, size) + 1);
    }

    @Override
    public final void onBindViewHolder(RowViewHolder viewHolder, int position) {
        FeedRowViewHolder rowViewHolder = (FeedRowViewHolder) viewHolder;
        FeedRow row = (FeedRow) this.rows.get(position);
        Section section = this.section;
        rowViewHolder.bind(row, section);
        Number index;
        if (row instanceof ListItemViewModel) {
            index = ((ListItemViewModel) row).item.meta.index;
        } else if (row instanceof GroupCarouselItem) {
            index = ((GroupCarouselItem) row).group.meta.index;
        } else {
            index = null;
        }
        // Asks for more items when binding gets close to the end of the loaded feed.
        if (index != null && index.intValue() + 5 >= section.items.size() - 1) {
            // Example: with 50 section items, index 44 gives 49 >= 49 and sets loadMore, while
            // index 43 does not; rows with no item or group index never set it.
            adListener.loadMore.setValue(true);
        }
    }

    @Override
    public final int getItemCount() {
        return this.rows.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns the enum ordinal, which onCreateViewHolder turns back into an ItemViewType
        // through getEntries; the numbered cases there must follow the enum's declared order.
        return ((FeedRow) this.rows.get(position)).viewType.ordinal();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Width for the margin and native ad holders: the parent width minus the thick divider
        // height.
        int summarySize = this.parentWidth - this.dividerHeight;
        ItemViewType itemViewType = (ItemViewType) ItemViewType.getEntries().get(viewType);
        Section section = this.section;
        SectionItemActions adListener = this.adListener;
        switch (itemViewType.ordinal()) {
            case 0:
                return new DividerViewHolder(Objects.requireNonNull(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.package_divider, viewGroup, false)), (byte) 0);
            case 38:
                return new PackageHiddenViewHolder(viewGroup, adListener);
            case 39:
                return new PackageFooterViewHolder(viewGroup, adListener);
            case 1:
                return new PackageTitleViewHolder(viewGroup, adListener);
            case 2:
                return new PackageHeaderViewHolder(viewGroup, adListener);
            case 3:
                return new PackageViewHolder(viewGroup, adListener, (byte) 1);
            case 4:
                return new ProfileViewHolder(viewGroup, adListener);
            case 5:
                return new FeedHeaderViewHolder(viewGroup, this.viewPool, adListener);
            case 6:
                return new FeedHeaderViewHolder(viewGroup, adListener);
            case 7:
                return new CarouselViewHolder(viewGroup, adListener, (byte) 2);
            case 8:
                return new PackageViewHolder(viewGroup, adListener, (byte) 0);
            case 9:
                return new SingleItemGroupViewHolder(viewGroup, adListener);
            case 10:
                return new CarouselViewHolder(viewGroup, adListener, (byte) 1);
            case 28:
                return new MarginViewHolder(context, viewGroup, summarySize);
            case 27:
                {
                    SectionTracker tracker = this.carouselStore;
                    tracker.getClass();
                    adListener.getClass();
                    ConstraintLayout layout = new ConstraintLayout(viewGroup.getContext());
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the carousel container fills
                    // the width and wraps its height.
                    layout.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
                    LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mag_rec_card_carousel_view, layout, true);
                    return new CarouselViewHolder(layout, tracker, adListener);
                }
            case 37:
                return new PackageFooterViewHolder(viewGroup);
            case 11:
                return new PackageItemViewHolder(viewGroup, parentSection, section, adListener);
            case 12:
                return new ChipViewHolder(viewGroup, adListener);
            case 13:
                return new SquareViewHolder(adListener, section, viewGroup);
            case 14:
                return new TextViewHolder(adListener, section, viewGroup);
            case 15:
            case 16:
            case 17:
            case 18:
                {
                    section.getClass();
                    adListener.getClass();
                    int layoutId;
                    // Maps each post view type to its layout; the default throws through ArgErrors
                    // for any type not listed.
                    switch (itemViewType) {
                        case ITEM_POST_SMALL:
                            layoutId = R.layout.package_item_generic_small;
                            break;
                        case ITEM_POST_MEDIUM:
                        case ITEM_POST_LARGE:
                            layoutId = R.layout.package_item_generic_medium_or_large;
                            break;
                        case ITEM_POST_FULL_PAGE:
                            layoutId = R.layout.package_item_generic_full_page;
                            break;
                        default:
                            ArgumentChecks.throwIllegalArgument("View type (" + itemViewType + ") is not supported by " + GenericItemViewHolder.class.getSimpleName() + "!");
                            return null;
                    }
                    View view = DeviceUtils.inflate(viewGroup, layoutId, viewGroup, false);
                    return new GenericItemViewHolder(adListener, section, Objects.requireNonNull(view), itemViewType == ItemViewType.ITEM_POST_FULL_PAGE, itemViewType == ItemViewType.ITEM_POST_SMALL);
                }
            case 22:
                return new StoryboardAdViewHolder(context);
            case 19:
            case 20:
            case 21:
                {
                    section.getClass();
                    adListener.getClass();
                    int layoutId;
                    // Section and small status types have layouts of their own; every other type
                    // in this block uses the medium_or_large layout.
                    switch (itemViewType) {
                        case ITEM_STATUS_SECTION:
                            layoutId = R.layout.package_item_status_section;
                            break;
                        case ITEM_STATUS_SMALL:
                            layoutId = R.layout.package_item_status_small;
                            break;
                        default:
                            layoutId = R.layout.package_item_status_medium_or_large;
                            break;
                    }
                    View view = DeviceUtils.inflate(viewGroup, layoutId, viewGroup, false);
                    return new PackageItemViewHolder(adListener, section, Objects.requireNonNull(view), itemViewType == ItemViewType.ITEM_STATUS_SECTION);
                }
            case 23:
            case 24:
                {
                    section.getClass();
                    adListener.getClass();
                    int layoutId;
                    switch (itemViewType) {
                        case ITEM_VIDEO_SMALL:
                            layoutId = R.layout.package_item_video_small;
                            break;
                        case ITEM_VIDEO_MEDIUM:
                            layoutId = R.layout.package_item_video_medium;
                            break;
                        default:
                            ArgumentChecks.throwIllegalArgument("View type (" + itemViewType + ") is not supported by " + PackageVideoViewHolder.class.getSimpleName() + "!");
                            return null;
                    }
                    View view = DeviceUtils.inflate(viewGroup, layoutId, viewGroup, false);
                    return new PackageVideoViewHolder(adListener, section, Objects.requireNonNull(view));
                }
            case 25:
            case 26:
                {
                    section.getClass();
                    adListener.getClass();
                    int layoutId;
                    switch (itemViewType) {
                        case ITEM_IMAGE:
                            layoutId = R.layout.package_item_image;
                            break;
                        case ITEM_IMAGE_FULL_PAGE:
                            layoutId = R.layout.package_item_image_full_page;
                            break;
                        default:
                            ArgumentChecks.throwIllegalArgument("View type (" + itemViewType + ") is not supported by " + ImageItemViewHolder.class.getSimpleName() + "!");
                            return null;
                    }
                    View view = DeviceUtils.inflate(viewGroup, layoutId, viewGroup, false);
                    return new ImageItemViewHolder(adListener, section, Objects.requireNonNull(view), itemViewType == ItemViewType.ITEM_IMAGE_FULL_PAGE);
                }
            case 29:
                return LayoutUtils.createPackageAdHolder(viewGroup, pagination, false);
            case 30:
                return LayoutUtils.createPackageAdHolder(viewGroup, pagination, true);
            case 31:
                {
                    pagination.getClass();
                    section.getClass();
                    PersistentVideoAdView adView = new PersistentVideoAdView(Objects.requireNonNull(viewGroup.getContext()), R.layout.persistent_video_ad_ngl);
                    return new AdRenderer(adView, pagination, section);
                }
            case 32:
                return ErrorReporter2.createNativeAdHolder(viewGroup, adLoader, false, summarySize);
            case 33:
                return new TextViewHolder(adListener, section, viewGroup);
            case 34:
                return ErrorReporter2.createNativeAdHolder(viewGroup, adLoader, true, summarySize);
            case 35:
                return new EmptyViewHolder(new View(viewGroup.getContext()));
            case 36:
                {
                    View view = new View(viewGroup.getContext());
                    // 8 is View.GONE, so this divider holder takes no space on screen.
                    view.setVisibility(View.GONE);
                    return new DividerViewHolder(view, (byte) 1);
                }
            default:
                // Any ordinal not listed above ends here.
                Errors.noWhenBranchMatched();
                return null;
        }
    }

    /** Scrolls once to the row of the item with the saved id, when it is loaded. */
    public final void restorePosition(String itemId) {
        for (int i = 0; !isRestored && i < rows.size(); i++) {
            if (rows.get(i) instanceof ItemRow && itemId.equals(((ItemRow) rows.get(i)).item.meta.id)) {
                layoutManager.scrollToPositionWithOffset(i, 0);
                isRestored = true;
            }
        }
    }

    /** The ads in rows, by position. */
    public final java.util.TreeMap<Integer, AdHolder> getPlacedAds() {
        java.util.TreeMap<Integer, AdHolder> ads = new java.util.TreeMap<>();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) instanceof AdRow) {
                ads.put(i, ((AdRow) rows.get(i)).source);
            }
        }
        return ads;
    }

    /**
     * Removes the rows at the given positions, highest first, so removing one row never shifts a
     * position still waiting to be removed. Positions at or beyond the current size are skipped.
     * When the row just before a removed row is a DividerItem, that divider is removed too, after
     * the row itself, and each removal is notified as a separate one-row range.
     */
    public final void removeItems(final Set positions) {
        positions.getClass();
        Iterator iterator = CollectionsKt.sortedWith(positions, Collections.reverseOrder()).iterator();
        while (iterator.hasNext()) {
            int index = ((Number) iterator.next()).intValue();
            if (index < this.rows.size()) {
                int previousIndex = index - 1;
                FeedRow row = (FeedRow) CollectionsKt.getOrNull(this.rows, previousIndex);
                FeedRow prevRow = (FeedRow) CollectionsKt.getOrNull(this.rows, previousIndex);
                FeedAdapter adapterNotifier = this;
                FlipLogger log = TAG;
                if (row != null && !(row instanceof DividerItem) && (prevRow instanceof DividerItem)) {
                    this.rows.remove(previousIndex);
                    if (log.enabled) {
                        Log.d(log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                                "[" + section.getTitleForDisplay() + "] - " + previousIndex + " (removing DividerItem)");
                    }
                    adapterNotifier.notifyItemRangeRemoved(previousIndex, 1);
                }
                FeedRow removedRow = (FeedRow) this.rows.remove(index);
                if (log.enabled) {
                    Log.d(log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                            "[" + section.getTitleForDisplay() + "] - " + index + " (removing " + removedRow.getClass().getSimpleName() + ")");
                }
                adapterNotifier.notifyItemRangeRemoved(index, 1);
                if (row != null && (row instanceof DividerItem)) {
                    this.rows.remove(previousIndex);
                    if (log.enabled) {
                        Log.d(log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                                "[" + section.getTitleForDisplay() + "] - " + previousIndex + " (removing DividerItem)");
                    }
                    adapterNotifier.notifyItemRangeRemoved(previousIndex, 1);
                }
            }
        }
    }

    /**
     * Replaces every ListItemViewModel row whose feed item equals feedItem, or for which
     * section.isItemVisible returns true, with a HiddenFeedItem that wraps the old row and index,
     * and notifies each change. ArrayList.set does not change the list's size, so the running
     * iterator stays valid while rows are replaced.
     */
    public final void updateItemState(final int index, final FeedItem feedItem) {
        int position = 0;
        Iterator iterator = this.rows.iterator();
        while (iterator.hasNext()) {
            FeedRow row = (FeedRow) iterator.next();
            // position goes negative only when the counter overflows past Integer.MAX_VALUE, and
            // ItemOrder.throwIndexOverflow is called in that case.
            if (position < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (row instanceof ListItemViewModel) {
                FeedItem item = ((ListItemViewModel) row).item.meta.item;
                if (item.equals(feedItem) || section.isItemVisible(item)) {
                    this.rows.set(position, new HiddenFeedItem((ListItemViewModel) row, index));
                    notifyItemChanged(position);
                }
            }
            position++;
        }
    }

    /**
     * Adds the rows for one item and returns how many it counted. Groups that are not
     * recommendations expand into several rows; anything else becomes one row with optional
     * numbering. Rows go into output through add and also through addRow, which always writes to
     * this.rows, so the counts line up only when output is this.rows, as in every call shown.
     */
    public final int addItemsTo(ArrayList output, ValidItem validItem) {
        int addedRows;
        FlipLogger log = TAG;
        Section section = this.section;
        if ((validItem instanceof ItemGroup) && !((ItemGroup) validItem).isRecommendation) {
            ItemGroup group = (ItemGroup) validItem;
            String description = group.title;
            Iterable groupItems = group.items;

            ArrayList sourceItems = new ArrayList();
            for (Object element : groupItems) {
                if (element instanceof FeedSourceItem) {
                    sourceItems.add(element);
                }
            }
            // Only FeedSourceItem children count here: more than one with the carousel layout
            // gives a single carousel row, and exactly one in an edition gives a single-item group
            // row. Every other case gets a header, item rows and a footer.
            if (sourceItems.size() > 1 && GsonHelper.equalsNullable(group.layout, "carousel")) {
                output.add(new GroupCarouselItem(group, sourceItems));
                return 1;
            } else if (sourceItems.size() == 1 && section.isEdition()) {
                output.add(new SingleItemGroup(group, (ValidItem) CollectionsKt.first(sourceItems)));
                return 1;
            } else {
                if (description != null && !StringUtils.isBlank(description)) {
                    if (log.enabled) {
                        Log.d(log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                                "[" + section.getTitleForDisplay() + "] + " + output.size() + " (GroupHeader: " + description + ")");
                    }
                    output.add(new GroupHeaderRow(group));
                    addedRows = 1;
                } else {
                    addedRows = 0;
                }
                boolean showNumbers = group.showNumbers;
                int itemIndex = 0;
                // number goes up only when a row is actually built, so skipped children leave no
                // gaps; for example a hidden first child followed by two shown ones numbers them 1
                // and 2.
                int number = 1;
                for (Object obj : groupItems) {
                    int position = itemIndex;
                    itemIndex++;
                    if (position < 0) {
                        kotlin.collections.CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ValidItem child = (ValidItem) obj;
                    // Children for which section.isItemVisible returns true are skipped.
                    if (!section.isItemVisible(child.meta.item)) {
                        // Falls back to the group's size, then Large for the first item and Small for the rest.
                        ImageSize effectiveSize = child.meta.size;
                        if (effectiveSize == null) {
                            effectiveSize = group.meta.size;
                            if (effectiveSize == null) {
                                effectiveSize = position == 0 ? ImageSize.Large : ImageSize.Small;
                            }
                        }
                        FeedRow row = buildItem(effectiveSize, child, group, showNumbers ? Integer.valueOf(number) : null);
                        if (row != null) {
                            if (log.enabled) {
                                Log.d(log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                                        "[" + section.getTitleForDisplay() + "] + " + output.size() + " (" + row.getClass().getSimpleName()
                                        + (row instanceof ListItemViewModel ? ": ".concat(((ListItemViewModel) row).item.typeName) : "") + ")");
                            }
                            addRow(row);
                            addedRows++;
                            number++;
                        }
                    }
                }

                int rowCount = addedRows;
                // The footer row is added only when the group has a footer, and it is counted.
                if (group.footer != null) {
                    output.add(new GroupFooterItem(group));
                    rowCount = addedRows + 1;
                }
                return rowCount;
            }
        } else {
            // Set once, at the first single item that is not a FeedHeader.
            if (firstItemIndex == -1 && !(validItem instanceof FeedHeader)) {
                firstItemIndex = output.size();
            }
            boolean context = config != null ? config.getNumberFirst10Items() : false;
            // Example: with firstItemIndex 2, an output size of 2 gives number 1 and Large, size
            // 11 gives number 10, and size 12 falls outside the window, giving Small and no
            // number. This applies only when the config asks to number the first ten items;
            // otherwise the item's own size, or Undefined, is used.
            boolean inclusive = firstItemIndex != -1 && output.size() < firstItemIndex + 10;
            Integer num = (context && inclusive) ? Integer.valueOf((output.size() + 1) - firstItemIndex) : null;
            ImageSize validSize;
            if (context) {
                validSize = inclusive ? ImageSize.Large : ImageSize.Small;
            } else {
                validSize = validItem.meta.size;
                if (validSize == null) {
                    validSize = ImageSize.Undefined;
                }
            }
            // Mask 4 leaves bit 8 clear, so num passes through to buildItem.
            FeedRow row = createItem(this, validSize, validItem, num, 4);
            if (row != null) {
                if (log.enabled) {
                    Log.d(log == FlipLogger.DEFAULT ? FlipLogger.APP_TAG : FlipLogger.APP_TAG + ": " + log.name,
                            "[" + section.getTitleForDisplay() + "] + " + output.size() + " (" + row.getClass().getSimpleName()
                            + (row instanceof ListItemViewModel ? ": ".concat(((ListItemViewModel) row).item.typeName) : "") + ")");
                }
                addRow(row);
                return 1;
            }
            return 0;
        }
    }


    /**
     * Calls buildItem with no group. When bit 8 of mask is set, num is replaced by null: mask 12
     * gives 12 & 8 = 8 and drops it, while mask 4 gives 0 and keeps it.
     */
    public static FeedRow createItem(FeedAdapter feedAdapter, ImageSize imageSize, ValidItem validItem, Integer num, int mask) {
        return feedAdapter.buildItem(imageSize, validItem, null, (mask & 8) != 0 ? null : num);
    }

    /**
     * Entry point for each item. Items for which section.isItemVisible returns true are ignored
     * entirely. For any other item, the last AdSlotItem first loses its last-in-feed flag. The
     * item is then dropped, buffered, merged into the magazine cover, held as the pending header,
     * or passed to addSponsorHeaderAndItem.
     */
    public final void addItem(ValidItem validItem) {
        ItemMeta validMeta = validItem.meta;
        FeedItem feedItem = validMeta.item;
        Section section = this.section;
        if (!section.isItemVisible(feedItem)) {
            ArrayList rows = this.rows;
            // Searches backward from the end for the last AdSlotItem; lastRow is left null when
            // there is none.
            ListIterator iterator = rows.listIterator(rows.size());
            Object lastRow;
            do {
                if (!iterator.hasPrevious()) {
                    lastRow = null;
                    break;
                }
                lastRow = iterator.previous();
            } while (!(lastRow instanceof AdSlotItem));
            AdSafeItem lastAdSafeItem = lastRow instanceof AdSlotItem ? (AdSlotItem) lastRow : null;
            int index = 0;
            if (lastAdSafeItem != null) {
                // Cleared before any early return, so even an item that is dropped or buffered
                // clears the flag.
                lastAdSafeItem.setLastInFeed(false);
            }
            if (hideHeaders && (validItem instanceof FeedHeader)) {
                return;
            }
            // Buffers up to three items so they can be shown together in one group row.
            if (hideHeaders && bufferingEnabled) {
                ArrayList pendingSectionRows = pendingSections;
                if (pendingSectionRows.size() < 3) {
                    pendingSectionRows.add(validItem);
                    // Any type outside these seven ends buffering: every buffered item, this one
                    // included, is added on its own in arrival order.
                    if (!(validItem instanceof PostRequest) && !(validItem instanceof DeepLinkRequest) && !(validItem instanceof VideoItem)
                            && !(validItem instanceof AlbumItem) && !(validItem instanceof ImageItem) && !(validItem instanceof ImageSource)
                            && !(validItem instanceof FeedSourceItem)) {
                        for (Object element : pendingSectionRows) {
                            addSponsorHeaderAndItem((ValidItem) element);
                        }
                        pendingSectionRows.clear();
                        bufferingEnabled = false;
                        return;
                    }
                    // A third buffered item of the allowed types turns the whole buffer into one
                    // ItemsGroup row; with fewer items the method returns and waits.
                    if (pendingSectionRows.size() == 3) {
                        int startIndex = rows.size();
                        addRow(new ItemsGroup(CollectionsKt.toList(pendingSectionRows)));
                        notifyItemInserted(startIndex);
                        bufferingEnabled = false;
                        pendingSectionRows.clear();
                    }
                    return;
                }
            }
            // Magazine headers look for the synthetic cover row that addSponsorHeaderAndItem built
            // for the first item.
            if (section.isMagazine() && (validItem instanceof FeedHeader)) {
                FeedHeader feedHeader = (FeedHeader) validItem;
                ItemMeta headerMeta = feedHeader.meta;
                Iterator it = rows.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    }
                    FeedRow row = (FeedRow) it.next();
                    if ((row instanceof PackageHeader) && FeedItemKt.isSyntheticSectionCover(((PackageHeader) row).header)) {
                        break;
                    }
                    index++;
                }
                // When a cover is found, authorMatched compares the header's main item id with the
                // id of the row after the cover, and the header row built with mask 12 replaces
                // the cover in place. If createItem returns null, authorMatched is restored and
                // the header is kept as pending.
                if (index != -1) {
                    Object nextRow = CollectionsKt.getOrNull(rows, index + 1);
                    ListItemViewModel item = nextRow instanceof ListItemViewModel ? (ListItemViewModel) nextRow : null;
                    boolean previousAuthorMatch = authorMatched;
                    ItemFromServer mainItem = headerMeta.item.getMainItem();
                    String mainItemId = mainItem != null ? mainItem.getId() : null;
                    ValidItem listItem;
                    String listItemId;
                    if (item != null && (listItem = item.item) != null) {
                        listItemId = listItem.meta.id;
                    } else {
                        listItemId = null;
                    }
                    authorMatched = GsonHelper.equalsNullable(mainItemId, listItemId);
                    ImageSize headerSize = headerMeta.size;
                    FeedRow rowForHeader = createItem(this, headerSize == null ? ImageSize.Undefined : headerSize, applyFeedConfig(feedHeader), null, 12);
                    if (rowForHeader != null) {
                        rows.set(index, rowForHeader);
                        notifyItemChanged(index);
                        return;
                    }
                    authorMatched = previousAuthorMatch;
                }
                // Stored when no cover row exists or no row could be built for it; a later
                // magazine header replaces an earlier pending one.
                header = feedHeader;
                return;
            }
            ValidItem pendingHeader = this.header;
            // A pending header is added before this item, with authorMatched computed against this
            // item's id, and is then cleared.
            if (pendingHeader != null) {
                ItemFromServer mainItem = pendingHeader.meta.item.getMainItem();
                authorMatched = GsonHelper.equalsNullable(mainItem != null ? mainItem.getId() : null, validMeta.id);
                addSponsorHeaderAndItem(pendingHeader);
            }
            header = null;
            addSponsorHeaderAndItem(validItem);
        }
    }
}
