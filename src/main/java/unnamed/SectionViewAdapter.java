/*
 * Flip-view adapter that turns a list of page groups into page views for one section feed.
 * instantiateItem chooses a page kind for each group: an invite or placeholder page for a group
 * with no content, a placeholder while loading, an ad page, or a regular page with one item view
 * per feed item. It then sets full-bleed, header and cover options, may wrap the first page with a
 * subsection bar and overlay, binds the items and adds the container to the FlipView. destroyItem
 * undoes this and returns detached header toolbars to a bounded pool, which later pages reuse
 * through updateHeader. groups backs getCount, getItemPosition and instantiateItem and starts
 * empty, so there are no pages until it is assigned.
 */
package unnamed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.flip.FlipView;
import flipboard.gui.FLButton;
import flipboard.gui.FLChameleonImageView;
import flipboard.gui.FLMediaView;
import flipboard.gui.FLTextView;
import flipboard.gui.section.Group;
import flipboard.gui.section.SectionHeaderView;
import flipboard.gui.section.item.AdItemView;
import flipboard.gui.section.item.ImageItemViewPhone;
import flipboard.gui.section.item.PageboxGrid;
import flipboard.gui.section.item.PageboxList;
import flipboard.gui.section.item.PageboxPaginatedCarousel;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.Invite;
import flipboard.model.InviteKt;
import flipboard.model.ItemFromServer;
import flipboard.model.SectionPageTemplate;
import flipboard.model.SidebarGroup;
import flipboard.model.TocSection;
import flipboard.space.TopicSpaceSubsectionsBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SectionViewAdapter extends FlipPagerAdapter {
    public final FlipboardActivity activity;
    public final Section section;
    public final Section fallbackSection;
    public final List subsections;
    public final TaggedActionHandler subsectionClickHandler;
    public final ActionHandler3 sectionLinkClickHandler;
    public final SectionPresenter itemClickListener;
    public final SectionPresenter itemTouchListener;
    public final PageBinder pageListener;
    public final PageBinder pageBinder;
    public final TaskDispatcher itemHolderFactory;
    public final String sectionName;
    /**
     * Set to true in the constructor and read only in instantiateItem, where it enables the
     * mraid-based header check.
     */
    public final boolean firstLoad;
    public final boolean showSectionHeader;
    public final boolean isPreview;
    public final SectionTracker viewCallbacks;
    public final boolean showSubsectionBar;
    public final PaginatorCallback presenterCallback;
    /**
     * Pages in flip order. Index i of this list is the position passed to instantiateItem, and
     * getItemPosition returns indexes into it.
     */
    public List groups;
    /**
     * Ids of items already shown. Each item's membership is passed to StoryboardViewFactory.create
     * as a flag.
     */
    public final LinkedHashSet seenItemIds;
    /**
     * Detached header toolbars that destroyItem collects and updateHeader receives, so new pages
     * can reuse them. Access to its list is synchronized on this handler.
     */
    public final TaggedActionHandler toolbarPool;

    /**
     * Fails with a NullPointerException through getClass() when activity, section or the section
     * name is null. The other collaborators may be null unless a later call dereferences them.
     */
    public SectionViewAdapter(FlipboardActivity activity, Section section, Section fallbackSection, List list, TaggedActionHandler taggedActionHandler, ActionHandler3 actionHandler3, SectionPresenter itemClickListener, SectionPresenter itemTouchListener, PageBinder pageListener, PageBinder pageBinder, TaskDispatcher taskDispatcher, String sectionName, boolean showSectionHeader, boolean isPreview, SectionTracker sectionTracker, boolean showSubsectionBar, PaginatorCallback paginatorCallback) {
        activity.getClass();
        section.getClass();
        sectionName.getClass();
        this.activity = activity;
        this.section = section;
        this.fallbackSection = fallbackSection;
        this.subsections = list;
        this.subsectionClickHandler = taggedActionHandler;
        this.sectionLinkClickHandler = actionHandler3;
        this.itemClickListener = itemClickListener;
        this.itemTouchListener = itemTouchListener;
        this.pageListener = pageListener;
        this.pageBinder = pageBinder;
        this.itemHolderFactory = taskDispatcher;
        this.sectionName = sectionName;
        this.firstLoad = true;
        this.showSectionHeader = showSectionHeader;
        this.isPreview = isPreview;
        this.viewCallbacks = sectionTracker;
        this.showSubsectionBar = showSubsectionBar;
        this.presenterCallback = paginatorCallback;
        this.groups = CollectionsKt.emptyList();
        this.seenItemIds = new LinkedHashSet();
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        // Subscribes to updates of the current account, bound to the activity's lifecycle so the
        // subscription does not outlive it. Errors go to the default handler.
        LifecycleBinder.bind(appSessionManager.getCurrentAccount().refreshSubject.stream, activity).subscribe(new Subscription(new RequestHolder(this, (byte) 1), RxActions.ON_ERROR));
        this.toolbarPool = new TaggedActionHandler((byte) 1);
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // object is the container that instantiateItem returned: either the SectionPageView itself
        // or a FrameLayout that wraps it. Only the first form passes the check below, so only it
        // gives back a toolbar.
        viewGroup.removeView((ViewGroup) object);
        if (object instanceof SectionPageView) {
            SectionPageView sectionPageView = (SectionPageView) object;
            SectionHeaderView headerView = sectionPageView.getHeaderView();
            View toolbar = headerView != null ? headerView.getToolbar() : null;
            if (toolbar != null) {
                headerView.removeView(toolbar);
                // A toolbar that still has a parent cannot be reused by another page, so it is
                // logged with its parent's class instead of being pooled.
                if (toolbar.getParent() == null) {
                    // Keep a small pool of detached toolbars for reuse
                    TaggedActionHandler taggedActionHandler = this.toolbarPool;
                    synchronized (taggedActionHandler) {
                        Object obj = taggedActionHandler.target;
                        ((ArrayList) obj).add(toolbar);
                        // Drops the oldest entry once the list exceeds 6, so the pool holds at
                        // most 6 toolbars. For example, adding a 7th removes index 0 and leaves 6.
                        if (((ArrayList) obj).size() > 6) {
                            ((ArrayList) obj).remove(0);
                        }
                    }
                } else {
                    IllegalStateException exception = new IllegalStateException("Toolbar still had a parent");
                    ViewParent parent = toolbar.getParent();
                    Logger3.warn("Parent was a " + String.valueOf(parent != null ? parent.getClass() : null), exception);
                }
            }
            // Posts follow-up work on this page to the container's message queue, so it runs after
            // the current removal pass has finished.
            viewGroup.post(new TaggedRunnable(this, object, (byte) 5));
        }
    }

    @Override
    public final int getCount() {
        return this.groups.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // Finds the page view either directly or as the first child of a wrapping ViewGroup.
        // Returns -2 both when none is found and when its group is no longer in groups.
        SectionPageView sectionPageView;
        if (object instanceof SectionPageView) {
            sectionPageView = (SectionPageView) object;
        } else {
            View childAt = object instanceof ViewGroup ? ((ViewGroup) object).getChildAt(0) : null;
            sectionPageView = childAt instanceof SectionPageView ? (SectionPageView) childAt : null;
        }
        if (sectionPageView == null) {
            return -2;
        }
        int indexOf = this.groups.indexOf(sectionPageView.getGroup());
        return indexOf >= 0 ? indexOf : -2;
    }

    @Override
    public final Object instantiateItem(FlipView flipView, int position) {
        Group group = (Group) this.groups.get(position);
        // Header is hidden for empty groups, all-mraid groups and groups with a full bleed mraid item
        boolean hideHeader = true;
        // Example: for a group with a "post" item and a non-full-bleed "mraid" item, allMraid is
        // false and anyMraidFullBleed is false, so the header is shown.
        if (this.firstLoad) {
            List<FeedItem> items = group.getItems();
            if (items == null || !items.isEmpty()) {
                boolean allMraid = true;
                for (FeedItem item : items) {
                    if (!GsonHelper.equalsNullable(item.getType(), "mraid")) {
                        allMraid = false;
                        break;
                    }
                }
                if (!allMraid) {
                    List<FeedItem> items2 = group.getItems();
                    boolean anyMraidFullBleed = false;
                    if (items2 == null || !items2.isEmpty()) {
                        for (FeedItem item : items2) {
                            if (item.isMraidFullBleed()) {
                                anyMraidFullBleed = true;
                                break;
                            }
                        }
                    }
                    hideHeader = anyMraidFullBleed;
                }
            }
        }
        group.setHideHeader(hideHeader);
        // Favorite-cover groups are passed on to every item view the factory creates for this
        // page.
        boolean isFavoriteCover = group.getPageType() == GroupType.FAVORITE_COVER;
        FlipboardActivity activity = this.activity;
        activity.getClass();
        Section section = this.section;
        section.getClass();
        TocSection tocSection = section.toc;
        LinkedHashSet seenItemIds = this.seenItemIds;
        seenItemIds.getClass();
        SectionPresenter itemClickListener = this.itemClickListener;
        itemClickListener.getClass();
        TaskDispatcher itemHolderFactory = this.itemHolderFactory;
        itemHolderFactory.getClass();
        String sectionName = this.sectionName;
        sectionName.getClass();
        Logger3.trace("SectionViewAdapter.getPageForGroup");
        GroupType pageType = group.getPageType();
        Section fallbackSection = this.fallbackSection;
        SectionPageView pageView;
        // The first matching branch decides the page class: NO_CONTENT gives an invite or
        // placeholder page, LOADING a placeholder, a group without an ad a regular
        // SectionPageView, and anything else an AdPage.
        if (pageType == GroupType.NO_CONTENT) {
            Invite invite = (Invite) InviteCache.instance.getInvites().get(tocSection.getRemoteid());
            // With Java precedence, the invite page is chosen either when the section is a
            // magazine whose visibility is not "public" and an invite is stored for its remote id,
            // or when the stored invite equals InviteKt.getInvalidInvite().
            if (section.isMagazine() && !GsonHelper.equalsNullable(section.getMeta().getMagazineVisibility(), "public") && invite != null || GsonHelper.equalsNullable(invite, InviteKt.getInvalidInvite())) {
                pageView = new InvitePageView(activity, invite, section, fallbackSection, sectionName);
            } else {
                pageView = new PlaceholderPageView(activity, section, fallbackSection, sectionName);
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                appSessionManager.runOnMain(new TocCallback(pageView, (byte) 9));
            }
        } else if (group.getPageType() == GroupType.LOADING) {
            pageView = new PlaceholderPageView(activity, section, fallbackSection, sectionName);
        } else if (group.getAd() == null) {
            SectionTracker viewCallbacks = this.viewCallbacks;
            pageView = new SectionPageView(activity, group, section, fallbackSection, viewCallbacks, sectionName);
            // The item types are checked in the order image, video, section, audio, and only the
            // first type that covers every item sets a page flag. An empty item list leaves
            // allImages true, so the page is marked as an image page.
            boolean overlayHeader = false;
            boolean allImages = true;
            List<FeedItem> imageItems = group.getItems();
            if (imageItems == null || !imageItems.isEmpty()) {
                for (FeedItem item : imageItems) {
                    if (!GsonHelper.equalsNullable(item.getType(), "image")) {
                        allImages = false;
                        break;
                    }
                }
            }
            if (allImages) {
                pageView.setImagePage(true);
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                // Only an all-image page can get an overlaid header, and only on a large screen.
                overlayHeader = appSessionManager.isLargeScreen();
            } else {
                boolean allVideos = true;
                List<FeedItem> videoItems = group.getItems();
                if (videoItems == null || !videoItems.isEmpty()) {
                    for (FeedItem item : videoItems) {
                        if (!GsonHelper.equalsNullable(item.getType(), "video")) {
                            allVideos = false;
                            break;
                        }
                    }
                }
                if (allVideos) {
                    pageView.setVideoPage(true);
                } else {
                    boolean allSections = true;
                    List<FeedItem> sectionItems = group.getItems();
                    if (sectionItems == null || !sectionItems.isEmpty()) {
                        for (FeedItem item : sectionItems) {
                            if (!GsonHelper.equalsNullable(item.getType(), "section")) {
                                allSections = false;
                                break;
                            }
                        }
                    }
                    if (allSections) {
                        pageView.setSectionTilePage(true);
                    } else {
                        boolean allAudio = true;
                        List<FeedItem> audioItems = group.getItems();
                        if (audioItems == null || !audioItems.isEmpty()) {
                            for (FeedItem item : audioItems) {
                                if (!GsonHelper.equalsNullable(item.getType(), "audio")) {
                                    allAudio = false;
                                    break;
                                }
                            }
                        }
                        if (allAudio) {
                            pageView.setAudioPage(true);
                        }
                    }
                }
            }
            pageView.setOverlayHeader(overlayHeader);
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT. It selects the portrait
            // or landscape template areas and full-bleed flags below.
            boolean isPortrait = appSessionManager.getResources2().getConfiguration().orientation == 1;
            int itemCount = group.getItems().size();
            // Only the first video on the page gets the inline video flag
            boolean firstVideo = true;
            // i indexes both the group's items and the template areas for the current orientation.
            // The template must therefore have at least as many areas as the group has items, or
            // get(i) throws.
            for (int i = 0; i < itemCount; i++) {
                Object obj = group.getItems().get(i);
                ItemFromServer itemFromServer = (FeedItem) obj;
                String type = itemFromServer.getType();
                // An item with no type is logged, then replaced by the first item in its
                // referredBy list when there is one, and is rendered as "status".
                if (type == null) {
                    IllegalStateException exception = new IllegalStateException("Unknown item in group");
                    Logger3.warn(GsonHelper.toJsonString(obj), exception);
                    if (FlipLogger.MAIN.enabled) {
                        Log.i(FlipLogger.LOG_TAG, "Not sure what kind of item " + obj + " is!");
                    }
                    List<FeedItem> referredByItems = itemFromServer.getReferredByItems();
                    if (referredByItems == null || (obj = (FeedItem) CollectionsKt.firstOrNull(referredByItems)) == null) {
                        obj = itemFromServer;
                    }
                    type = "status";
                }
                SectionPageTemplate.Area area = (SectionPageTemplate.Area) group.getTemplate().getAreas(isPortrait).get(i);
                boolean fullBleedArea = isPortrait && area.getFullBleedPortrait() || !isPortrait && area.getFullBleedLandscape();
                boolean hasFranchise = group.getFranchiseMeta() != null;
                // A group with franchise metadata never lets an item make the page full bleed,
                // whatever its template area allows.
                boolean canFullBleed = fullBleedArea && !hasFranchise;
                FeedItem feedItem = (FeedItem) obj;
                String strippedExcerptText = feedItem.getStrippedExcerptText();
                boolean hasExcerpt = strippedExcerptText != null && strippedExcerptText.length() > 0;
                String title = feedItem.getTitle();
                boolean hasTitle = title != null && title.length() > 0;
                LayoutInflater inflater = LayoutInflater.from(activity);
                FeedItemView itemView;
                if (type.equals("pagebox")) {
                    SidebarGroup pagebox = group.getPagebox();
                    // A pagebox item needs the group's pagebox. If
                    // ConfigDispatcher.throwIllegalState returns, the whole page is abandoned and
                    // null is returned.
                    if (pagebox == null) {
                        ConfigDispatcher.throwIllegalState("Missing pagebox in pagebox group");
                        return null;
                    }
                    SidebarGroup.RenderHints pageboxHints = pagebox.getPageboxHints();
                    AppSessionManager appSessionManager4 = AppSessionManager.instance;
                    appSessionManager4.getClass();
                    boolean isNotLoggedIn = appSessionManager4.isNotLoggedIn();
                    List educationTypes = CollectionsKt.listOf(new String[]{"pageboxCreateAccount", "pageboxAddService", "pageboxFindFriends", "pageboxCompleteProfile"});
                    String pageboxType = pageboxHints.type;
                    // pageboxList is full bleed only for signed-out users. pageboxCarousel is
                    // always full bleed and is bound immediately. An unrecognised pagebox type
                    // leaves itemView null, so no view is added for that item.
                    if (GsonHelper.equalsNullable(pageboxType, "pageboxList")) {
                        View inflate = View.inflate(activity, R.layout.item_pagebox_list, null);
                        inflate.getClass();
                        itemView = (PageboxList) inflate;
                        pageView.setFullBleed(isNotLoggedIn);
                    } else if (GsonHelper.equalsNullable(pageboxType, "pageboxGrid")) {
                        View inflate2 = View.inflate(activity, R.layout.item_pagebox_grid, null);
                        inflate2.getClass();
                        itemView = (PageboxGrid) inflate2;
                    } else if (educationTypes.contains(pageboxType)) {
                        PageboxView pageboxView = new PageboxView(activity, null, 0);
                        itemView = pageboxView;
                        // The education view inflates its own layout into itself, looks up its
                        // children, and then handles clicks on both the background and the button.
                        View.inflate(pageboxView.getContext(), R.layout.generic_education_view, pageboxView);
                        pageboxView.titleView = (FLTextView) pageboxView.findViewById(R.id.edu_module_title);
                        pageboxView.subtitleView = (FLTextView) pageboxView.findViewById(R.id.edu_module_body);
                        pageboxView.mediaView = (FLMediaView) pageboxView.findViewById(R.id.edu_module_background);
                        pageboxView.actionButton = (FLButton) pageboxView.findViewById(R.id.edu_module_button);
                        pageboxView.iconView = (ImageView) pageboxView.findViewById(R.id.edu_module_header_icon);
                        pageboxView.mediaView.setOnClickListener(pageboxView);
                        pageboxView.actionButton.setOnClickListener(pageboxView);
                    } else if (GsonHelper.equalsNullable(pageboxType, "pageboxCarousel")) {
                        View inflate3 = View.inflate(activity, R.layout.item_pagebox_paginated_carousel, null);
                        inflate3.getClass();
                        PageboxPaginatedCarousel pageboxPaginatedCarousel = (PageboxPaginatedCarousel) inflate3;
                        itemView = pageboxPaginatedCarousel;
                        pageView.setFullBleed(true);
                        pageboxPaginatedCarousel.bind(fallbackSection, section, null);
                    } else {
                        itemView = null;
                    }
                } else {
                    boolean hideItemHeader = false;
                    // Numbering continues from the group's first display number. For example, a
                    // first number of 5 gives item index 2 the number 7.
                    int firstItemDisplayNumber = group.getFirstItemDisplayNumber() + i;
                    // Item headers are hidden in franchise groups and whenever the page header was
                    // hidden above.
                    if (hasFranchise || group.getHideHeader()) {
                        hideItemHeader = true;
                    }
                    int numberOfItems = group.getTemplate().getNumberOfItems();
                    area.getClass();
                    ViewFlags viewFlags = new ViewFlags();
                    viewFlags.area = area;
                    viewFlags.overlayHeader = overlayHeader;
                    viewFlags.hideHeader = hideItemHeader;
                    viewFlags.displayNumber = firstItemDisplayNumber;
                    viewFlags.numberOfItems = numberOfItems;
                    viewFlags.index = i;
                    // The inline video candidate is the item itself when it is a video, the inline
                    // H.264 item of a post, or the inline item of the content a native ad refers
                    // to. Any other item has none.
                    ItemFromServer inlineH264VideoItem;
                    if (feedItem.isVideo()) {
                        inlineH264VideoItem = feedItem;
                    } else if (feedItem.isPost()) {
                        inlineH264VideoItem = feedItem.getInlineH264VideoItem();
                    } else if (feedItem.isNativeAd()) {
                        FeedItem refersTo = feedItem.getRefersTo();
                        inlineH264VideoItem = refersTo != null ? refersTo.getInlineH264VideoItem() : null;
                    } else {
                        inlineH264VideoItem = null;
                    }
                    // Example: if items 0 and 2 both have H.264 URLs, item 0 gets inline playback,
                    // firstVideo becomes false, and item 2 gets false.
                    boolean inlineVideo = (inlineH264VideoItem != null ? inlineH264VideoItem.getH264URL() : null) != null && firstVideo;
                    if (inlineVideo) {
                        firstVideo = false;
                    }
                    inflater.getClass();
                    itemView = StoryboardViewFactory.create(inflater, pageView, section, group, feedItem, isFavoriteCover, viewFlags, inlineVideo, CollectionsKt.contains(seenItemIds, feedItem.getId()), itemClickListener, itemHolderFactory, false, viewCallbacks);
                    AppSessionManager appSessionManager5 = AppSessionManager.instance;
                    appSessionManager5.getClass();
                    boolean isNotLoggedIn = appSessionManager5.isNotLoggedIn();
                    // An item with a caption item, or a storyboard section, turns full bleed off.
                    // The other branches may turn it on for a plain image or an image-only post.
                    if (feedItem.getCaptionItem() == null && !feedItem.isStoryboardSection()) {
                        // This branch holds images, and posts that have no excerpt and no title
                        // but do have an image. They may go full bleed, but only on phones.
                        if (!type.equals("image") && (!type.equals("post") || hasExcerpt || hasTitle || feedItem.getAvailableImage() == null)) {
                            if (!type.equals("post") && !type.equals("promotedAction")) {
                                if (feedItem.isAlbum()) {
                                    Collection albumItems = feedItem.getItems();
                                    if (albumItems != null && !albumItems.isEmpty() && i == 0 && group.getItems().size() == 1) {
                                        pageView.setFullMargin(true);
                                    }
                                } else if (type.equals("audio")) {
                                    AppSessionManager appSessionManager6 = AppSessionManager.instance;
                                    appSessionManager6.getClass();
                                    if (!appSessionManager6.isLargeScreen() && canFullBleed) {
                                        pageView.setFullBleed(true);
                                    }
                                } else if (type.equals("section")) {
                                    // Section tiles are full bleed only for signed-out users whose
                                    // area allows it. Signed-in users always get
                                    // setFullBleed(false).
                                    if (isNotLoggedIn) {
                                        isNotLoggedIn = canFullBleed;
                                    }
                                    pageView.setFullBleed(isNotLoggedIn);
                                } else if (feedItem.isSectionCover()) {
                                    pageView.hideTitle();
                                } else if (feedItem.isMraidFullBleed()) {
                                    pageView.setOverlayHeader(true);
                                    pageView.setFullBleed(canFullBleed);
                                    pageView.hideTitle();
                                } else if (feedItem.isVideoAd()) {
                                    // A video ad takes over the header background colour only when
                                    // the template holds a single item.
                                    if (group.getTemplate().getNumberOfItems() == 1) {
                                        pageView.setHeaderBackground(ColorFilters.toColor(feedItem.getBackgroundColor()));
                                    }
                                } else if (feedItem.isStoryBoard()) {
                                    pageView.setAlwaysHideSeperator(true);
                                } else if (feedItem.isMraidAd()) {
                                    // A lone mraid ad fills the page under an overlaid header. In
                                    // a shared page, the view made by the factory is cast to
                                    // MraidAdView, so for mraid ads the factory must return that
                                    // type.
                                    if (numberOfItems == 1) {
                                        pageView.setFullBleed(true);
                                        pageView.setOverlayHeader(true);
                                    } else {
                                        ((MraidAdView) itemView).setLightBackground(true);
                                    }
                                }
                            } else if (!section.getMeta().getNumbered()) {
                                // A post with at least 12 images in a single-area template is
                                // never shown full bleed. Otherwise the area and the item's image
                                // must both allow it.
                                boolean manyImages = feedItem.getImageCount() >= 12 && group.getTemplate().getAreas().size() == 1;
                                boolean hasCaption = feedItem.getCaptionItem() != null;
                                if (!manyImages && canFullBleed && (feedItem.canShowFullBleedImage(area.getWidth(isPortrait), area.getHeight(isPortrait)) && !hasCaption)) {
                                    pageView.setFullBleed(true);
                                }
                            }
                        } else {
                            AppSessionManager appSessionManager7 = AppSessionManager.instance;
                            appSessionManager7.getClass();
                            if (!appSessionManager7.isLargeScreen() && ImageItemViewPhone.isAspectRatioMatch(feedItem, area.getWidth(isPortrait), area.getHeight(isPortrait)) && canFullBleed) {
                                pageView.setFullBleed(true);
                            }
                        }
                    } else {
                        pageView.setFullBleed(false);
                    }
                }
                if (itemView != null) {
                    // Hidden items keep their slot but show a StoryHiddenView. The click listener
                    // is attached to whichever view ends up in the slot.
                    if (section.isItemVisible(feedItem)) {
                        itemView = new StoryHiddenView(activity);
                    }
                    itemView.getView().setOnClickListener(itemClickListener);
                    pageView.addItem(itemView);
                }
            }
        } else {
            // The ad wrapper's ad must be non-null, or getClass() throws. The page always holds
            // exactly one AdItemView and is always full bleed.
            Ad ad = group.getAd().ad;
            ad.getClass();
            AdPage adPage = new AdPage(activity, group, section, fallbackSection, sectionName, ad);
            View inflate = View.inflate(activity, R.layout.item_ad, null);
            inflate.getClass();
            AdItemView adItemView = (AdItemView) inflate;
            adItemView.bindAd(section, group.getAd());
            adItemView.setVideoInfo(adPage.getAd());
            adPage.addItem(adItemView);
            adPage.setFullBleed(true);
            pageView = adPage;
        }
        // Cover rules use the fallback section when there is one, and this adapter's section
        // otherwise.
        Section feedSection = this.fallbackSection;
        if (feedSection == null) {
            feedSection = section;
        }
        // Only the first page can be a cover. The first matching rule wins: topic feed, then
        // magazine, then profile box, then community feed. A magazine page counts as a cover only
        // if one of its items is a section cover.
        if (position == 0) {
            if (feedSection.isTopicFeed()) {
                pageView.hideTitle();
                pageView.coverPage = true;
                pageView.topicCover = true;
                pageView.headerVisible = false;
                pageView.setOverlayHeader(false);
            } else if (feedSection.isMagazine()) {
                List<FeedItem> coverItems = group.getItems();
                boolean hasSectionCover = false;
                if (coverItems == null || !coverItems.isEmpty()) {
                    for (FeedItem item : coverItems) {
                        if (item.isSectionCover()) {
                            hasSectionCover = true;
                            break;
                        }
                    }
                }
                pageView.setMagazineCoverPage(hasSectionCover);
            } else if (feedSection.hasProfileBox()) {
                pageView.hideTitle();
                pageView.coverPage = true;
                pageView.profileCover = true;
                pageView.profileHeader = true;
                pageView.headerVisible = false;
                pageView.setOverlayHeader(false);
            } else if (feedSection.isCommunityFeed()) {
                pageView.hideTitle();
                pageView.coverPage = true;
                pageView.communityCover = true;
                pageView.profileHeader = true;
                pageView.headerVisible = false;
                pageView.setOverlayHeader(false);
            }
        }
        pageView.setFirstPageInFeed(position == 0);
        // The subsection bar and overlay are built only for page 0 and only when showSubsectionBar
        // was passed as true.
        boolean withSubsectionBar = this.showSubsectionBar && position == 0;
        ViewGroup pageContainer;
        if (withSubsectionBar) {
            TopicSpaceSubsectionsBar topicSpaceSubsectionsBar = new TopicSpaceSubsectionsBar(activity);
            List list = this.subsections;
            // The bar is visible only for a non-empty subsection list, but its subsections are set
            // whenever the list is non-null.
            topicSpaceSubsectionsBar.setSubsectionBarVisible(list != null ? !list.isEmpty() : false);
            pageContainer = new FrameLayout(activity);
            LinearLayout linearLayout = new LinearLayout(activity);
            // The top padding equals the title-bar height. With orientation 1 (vertical), the bar
            // wraps its height and the page takes all remaining height through a weight of 1.
            linearLayout.setPadding(0, linearLayout.getResources().getDimensionPixelSize(R.dimen.home_carousel_title_bar_height), 0, 0);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            if (list != null) {
                topicSpaceSubsectionsBar.setShowUnderline(false);
                String remoteid = tocSection.getRemoteid();
                topicSpaceSubsectionsBar.setSubsections(list, remoteid, this.subsectionClickHandler, new DispatchFunction(this, (byte) 3));
            }
            linearLayout.addView(topicSpaceSubsectionsBar, new LinearLayout.LayoutParams(-1, -2));
            linearLayout.addView(pageView, new LinearLayout.LayoutParams(-1, 0, 1.0f));
            pageContainer.addView(linearLayout);
            TopicOverlayView overlayView = new TopicOverlayView(activity);
            boolean allowOverlayLogo = group.getTemplate().getAllowOverlayLogo();
            FLChameleonImageView overlayButton = overlayView.button;
            overlayButton.setOnClickListener(new ClickActionListener(section, overlayView, (byte) 8));
            boolean showButton;
            // The overlay button is always shown for customizable or dynamic-feed sections. For
            // other sections it is shown only if the current account can customize the section.
            if (!section.isCustomizable() && !section.getMeta().getDynamicFeed()) {
                AppSessionManager appSessionManager8 = AppSessionManager.instance;
                appSessionManager8.getClass();
                showButton = appSessionManager8.getCurrentAccount().showsSectionActions(section);
            } else {
                showButton = true;
            }
            overlayView.buttonVisible = showButton;
            // Home and topic feeds, and sections that support personalization without having it
            // disabled, show the personalize icon on a translucent square. Other sections show a
            // caret.
            boolean personalize = section.isPersonalized();
            overlayView.personalizeMode = personalize;
            if (personalize) {
                overlayButton.setImageResource(R.drawable.ic_personalize);
                overlayButton.setContentDescription(activity.getString(R.string.magazine_menu_personalize));
                overlayButton.setBackgroundResource(R.drawable.semi_transparent_square_overlay);
            } else {
                overlayButton.setImageResource(R.drawable.ic_caret);
            }
            // The logo shows only on the home feed and only when the template allows an overlay
            // logo.
            overlayView.logo.setVisibility(allowOverlayLogo && section.isCoverStories() ? View.VISIBLE : View.GONE);
            overlayButton.setVisibility(overlayView.buttonVisible ? View.VISIBLE : View.GONE);
            pageContainer.addView(overlayView);
        } else {
            // Every page except a loading first page of a magazine gets its header built. The
            // toolbar pool is passed in so toolbars reclaimed by destroyItem can be reused.
            if (!feedSection.isMagazine() || position != 0 || group.getPageType() != GroupType.LOADING) {
                TaggedActionHandler taggedActionHandler = this.subsectionClickHandler;
                ActionHandler3 actionHandler3 = this.sectionLinkClickHandler;
                pageView.applyLinks(this.pageBinder, this.itemTouchListener, this.pageListener, this.isPreview, this.showSectionHeader, this.toolbarPool, this.subsections, taggedActionHandler, actionHandler3);
            }
            pageContainer = pageView;
        }
        List pageItems = pageView.getItems();
        int itemCount = pageItems.size();
        ArrayList itemViews = pageView.itemViews;
        int viewCount = itemViews.size();
        // Binds item i to item view i. Items with no matching view are logged instead of bound,
        // and views with no matching item are left unbound.
        for (int i = 0; i < itemCount; i++) {
            FeedItem feedItem = (FeedItem) pageItems.get(i);
            // Views that also accept a pagebox are given the group's pagebox after binding.
            if (i < viewCount) {
                FeedItemView carouselItem2 = (FeedItemView) itemViews.get(i);
                carouselItem2.bind(pageView.getSectionAlt(), pageView.getSection(), feedItem);
                if (carouselItem2 instanceof PageboxAware) {
                    ((PageboxAware) carouselItem2).setPagebox(pageView.getGroup().getPagebox());
                }
            } else {
                IllegalStateException exception = new IllegalStateException("SectionPage: number of itemViewHolders mismatch with number of items");
                Logger3.warn(GsonHelper.toJsonString(pageItems) + "\n\nnumber of items = " + itemCount + "\nnumber of itemViewHolders = " + viewCount, exception);
            }
        }
        // Image, video and audio pages use the same image-page margin for both padding arguments.
        // Other pages use separate between-item and outside margins.
        if (pageView.imagePage || pageView.videoPage || pageView.audioPage) {
            pageView.applyItemPadding(pageView.getResources().getDimensionPixelSize(R.dimen.section_item_image_page_margin), pageView.getResources().getDimensionPixelSize(R.dimen.section_item_image_page_margin));
        } else {
            pageView.applyItemPadding(pageView.getResources().getDimensionPixelSize(R.dimen.section_item_between), pageView.getResources().getDimensionPixelSize(R.dimen.section_item_outside));
        }
        pageView.initOmid();
        // The second argument is false only for the wrapped container of page 0 that carries the
        // subsection bar. The container is also the key object that destroyItem and
        // isViewFromObject receive.
        flipView.addPage(pageContainer, !withSubsectionBar);
        return pageContainer;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        view.getClass();
        object.getClass();
        return view == object;
    }
}
