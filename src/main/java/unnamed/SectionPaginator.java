/*
 * Turns a section's feed items into an ordered list of page groups and inserts ads into that list
 * as the reader flips. Items enter through setUngroupedItems. fillPages keeps taking the next
 * candidates from that pool, lays them out into Group pages sized to the view, and commits the
 * result through setPages, which rebuilds the set of grouped items and clamps the current page.
 * Sentinel loading and no-content pages, a section cover and a favorite cover page are added
 * around the laid-out pages. Ad placement inserts groups into the committed list, and
 * initAdsIfReady resets the AdController once the section is entered, has a regular page and still
 * needs ad setup.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import flipboard.activities.FlipboardActivity;
import flipboard.app.R;
import flipboard.gui.section.Group;
import flipboard.model.Ad;
import flipboard.model.BrandSafetyKeys;
import flipboard.model.CompanionAds;
import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;
import flipboard.model.SectionPageTemplate;
import flipboard.model.TocSection;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.KProperty;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * Most mutators lock on the paginator itself, so pages, ungroupedItems, groupedItems and
 * currentPage are always replaced together; new lists are built as copies and then handed to
 * setPages instead of being edited in place.
 */
public final class SectionPaginator {
    /**
     * Reflective descriptors for the "entered" and "adsNeedInit" flags, in the same order as
     * enteredFlag and adsNeedInitFlag.
     */
    public static final KProperty[] flagProperties;
    public static final PaginatorCompanion helper;
    /**
     * Created once per paginator for the section's remote id; initAdsIfReady resets its state
     * rather than replacing it.
     */
    public final AdController adManager;
    /**
     * While true, fillPages starts from an empty page list and setUngroupedItems skips the
     * already-grouped filter; it is cleared only when fillPages first commits a usable page list.
     */
    public boolean awaitingFirstLoad;
    /** The presenter's subscription to the section's items, and its other subscriptions. */
    public Disposable itemsDisposable;
    public List<Disposable> disposables = new ArrayList<>();
    public final SimilarArticleManager afterCurrentGroupCreator;
    public final FlipboardActivity activity;
    public final ViewFlag adsNeedInitFlag;
    public ArrayList scratchList;
    /**
     * Index into pages of the page being shown; setPages keeps it within 0..pages.size()-1, or at
     * 0 when the list is empty.
     */
    public int currentPage;
    public boolean dirty;
    public final ViewFlag enteredFlag;
    /**
     * Every item found in any group of pages, rebuilt by each setPages call and used by
     * setUngroupedItems to reject non-ad items that are already on a page.
     */
    public Set groupedItems;
    public boolean isActive;
    public final boolean isPrimary;
    public final boolean isPreview;
    public Subscription pageChangeListener;
    public final SectionTracker pageConfig;
    public final PaginatorCallback pageSource;
    public final String sectionKey;
    /**
     * Sentinel pages matched by identity in pages: loadingGroup is appended while more items are
     * being fetched, and noContentGroup marks the end of a fully loaded section.
     */
    public final Group loadingGroup;
    public final Group noContentGroup;
    /**
     * Cover item that prependSectionCover adds as a page and syncSectionCover restores when the
     * pages hold a different cover.
     */
    public FeedItem sectionCover;
    public final Section section;
    /**
     * Committed page list; it is only reassigned through setPages, so groupedItems and currentPage
     * always match it.
     */
    public List pages;
    public boolean ungroupedAllowed;
    public final boolean skipCover;
    /**
     * Items not yet placed on any page, with duplicates removed in order; fillPages and
     * createFavoriteCover remove items from it as they become pages.
     */
    public List ungroupedItems;
    /**
     * Ad waiting for placePendingAd; it stays set while there are too few pages to place it and is
     * cleared once placed, dropped for brand safety or reset by initAdsIfReady.
     */
    public AdHolder pendingAd;
    /**
     * Layout size in pixels; while either is zero or less, fillPages builds no content pages and
     * no favorite cover.
     */
    public int viewHeight;
    public int viewWidth;

    static {
        Class<SectionPaginator> clazz = SectionPaginator.class;
        // Both descriptors take the same class and trailing 0; only the property name and getter
        // signature differ.
        flagProperties = new KProperty[]{new ReflectiveProperty(clazz, "entered", "getEntered()Z", 0), new ReflectiveProperty(clazz, "adsNeedInit", "getAdsNeedInit()Z", 0)};
        helper = new PaginatorCompanion();
    }

    public SectionPaginator(Section section, PaginatorCallback pageSource, boolean skipCover, FlipboardActivity activity, boolean isPrimary, SectionTracker pageConfig, String sectionKey, boolean isPreview) {
        this.section = section;
        this.pageSource = pageSource;
        this.skipCover = skipCover;
        this.activity = activity;
        this.isPrimary = isPrimary;
        this.pageConfig = pageConfig;
        this.sectionKey = sectionKey;
        this.isPreview = isPreview;
        this.scratchList = new ArrayList<>();

        // The sentinel groups are created once, so the contains, minusElement and equalsNullable
        // checks below find the same instances every time.
        this.loadingGroup = new Group(GroupType.LOADING);
        this.noContentGroup = new Group(GroupType.NO_CONTENT);
        // The similar-article helper is bound to createPageAfterCurrentGroup by name and
        // signature, so renaming that method also means updating this string.
        this.afterCurrentGroupCreator = new SimilarArticleManager(section, new ItemBinder(1, this, SectionPaginator.class, "createPageAfterCurrentGroup", "createPageAfterCurrentGroup(Lflipboard/model/FeedItem;)V", 0, (byte) 1));

        // entered starts false and adsNeedInit starts true, so initAdsIfReady does nothing until
        // the section is entered, and then runs once until something sets adsNeedInit again.
        this.enteredFlag = new ViewFlag(this, false, (byte) 9);
        this.adsNeedInitFlag = new ViewFlag(this, true, (byte) 9);

        this.ungroupedAllowed = true;
        // Empty starting values let the size and contains checks in fillPages and initAdsIfReady
        // run before any items arrive.
        this.ungroupedItems = CollectionsKt.emptyList();
        this.groupedItems = kotlin.collections.SetsKt.emptySet();
        this.pages = CollectionsKt.emptyList();

        String remoteId = section.toc.getRemoteid();
        AdHolderCallback adListener = new AdHolderCallback(this, (byte) 1);
        AdItemHandler itemHandler = new AdItemHandler(this, (byte) 1);
        AdControllerOptions options = new AdControllerOptions(true);
        // The ad controller is keyed by the section's remote id and reports back through the two
        // callbacks bound to this paginator.
        this.adManager = new AdController(remoteId, options, adListener, itemHandler);
    }

    /**
     * Returns false for an empty list, because firstOrNull yields null and null is never equal to
     * FAVORITE_COVER.
     */
    public static boolean isFavoriteCoverFirst(List list) {
        Group group = (Group) CollectionsKt.firstOrNull(list);
        return (group != null ? group.getPageType() : null) == GroupType.FAVORITE_COVER;
    }

    /**
     * Chooses the item threshold fillPages uses before it stops building pages for an entered
     * section: 5 on a large screen, otherwise 3.
     */
    public static void refreshItemLimit(SectionPaginator paginator) {
        AppSessionManager instance = AppSessionManager.instance;
        boolean isLargeScreen = instance.isLargeScreen();
        int max;
        if (isLargeScreen) {
            max = 5;
        } else {
            max = 3;
        }

        paginator.fillPages(max);
    }

    /**
     * Appends the loading sentinel at most once and returns whether the page list changed, so
     * repeated fetches never stack several loading pages.
     */
    public final boolean addLoadingPageIfMissing() {
        List pages = this.pages;
        Group loading = this.loadingGroup;

        if (pages.contains(loading)) return false;

        setPages(CollectionsKt.plus(this.pages, loading));
        return true;
    }

    /**
     * Returns the ungrouped items that are candidates for the next page, in pool order, as
     * fillPages sees them. The filters and sinks all share one FlowState and a copy of the current
     * pages, and they are judged against the last REGULAR page; that page may be null when there
     * is none yet.
     */
    public final List buildPageList() {
        kotlin.sequences.Sequence source = CollectionsKt.asSequence(this.ungroupedItems);

        List pages = this.pages;
        ArrayList list = new ArrayList(pages);
        FlowState state = new FlowState();
        ListIterator iterator = pages.listIterator(pages.size());

        // last regular page, if any
        Object previous;
        do {
            if (!iterator.hasPrevious()) {
                previous = null;
                break;
            }
            previous = iterator.previous();
        } while (((Group) previous).getPageType() != GroupType.REGULAR);

        Group group = (Group) previous;
        GroupItemFilter filter1 = new GroupItemFilter(group, (byte) 0);
        kotlin.sequences.Sequence filtered = kotlin.sequences.SequencesKt.filter(source, (kotlin.jvm.functions.Function1) filter1);
        GroupItemFilter filter2 = new GroupItemFilter(group, (byte) 1);
        kotlin.sequences.Sequence filtered2 = kotlin.sequences.SequencesKt.filter(filtered, (kotlin.jvm.functions.Function1) filter2);
        EventSink sink1 = new EventSink(state, list);
        DispatchFunction dispatch = new DispatchFunction(sink1, (byte) 7);
        kotlin.sequences.Sequence mapped = kotlin.sequences.SequencesKt.map(filtered2, dispatch);
        EventSink sink2 = new EventSink(list, state);

        return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.filter(mapped, sink2));
    }

    /**
     * True when at least one page is a REGULAR group; an empty list returns false at once.
     */
    public final boolean hasRegularPage() {
        List pages = this.pages;
        if (pages != null && pages.isEmpty()) {
            return false;
        }

        Iterator iterator = pages.iterator();

        GroupType groupType;
        do {
            if (!iterator.hasNext())
                return false;
            groupType = ((Group) iterator.next()).getPageType();
        } while(groupType != GroupType.REGULAR);

        return true;
    }
    /**
     * Builds a synthetic cover item for magazine sections, or returns null when covers are skipped
     * or the section is not a magazine. The item cannot be liked, replied to, shared or commented
     * on, so it behaves as a display-only page.
     */
    public final FeedItem createSectionCoverItem() {
        FeedItem item;
        if (this.skipCover || !this.section.isMagazine())
            return null;

        item = new FeedItem("sectionCover");
        item.setId("synthetic-section-cover");
        String title = this.section.getTitleForDisplay();

        TocSection section = this.section.toc;

        // A missing display title becomes an empty title, so setTitle never receives null.
        if(title == null)
            title = "";


            item.setTitle(title);
            item.setDescription(section.getDescription());
           item.setCoverImage(section.getImage());
        item.setAuthorDisplayName(this.section.getAuthorName());
      item.setAuthorImage(this.section.getMeta().getAuthorImage());
        item.setCanFetchCommentary(false);
        item.setCanLike(false);
        item.setCanReply(false);
        item.setCanShareLink(false);

        return item;
    }

    /**
     * Builds pages from the ungrouped pool one at a time until a stop condition holds, then
     * commits them. Non-primary sections, or sections that already open with a favorite cover, run
     * the build loop. A primary section without a favorite cover only gets one added at index 0.
     * Every change is made to the local currentPages, and setPages runs at most once at the end.
     */
    public final void fillPages(int limit) {
        synchronized (this) {
            // A numbered, multi-item section waits until the pool can fill a whole page template;
            // for example, a template of 4 items with 3 ungrouped items returns without any
            // change.
            if (!this.section.isSingleItem && this.section.getMeta().getNumbered() && this.ungroupedItems.size() < GroupLayouts.pageTemplate.getNumberOfItems())
                return;

            List currentPages;

            // On the first load the pages are built from scratch, so a leftover list such as a
            // lone loading page is not carried over.
            if (this.awaitingFirstLoad) {
                currentPages = CollectionsKt.emptyList();
            } else {
                currentPages = this.pages;
            }

            boolean isPrimary = this.isPrimary;
            if (!isPrimary || isFavoriteCoverFirst(currentPages)) {
                while (true) {
                    // The look-ahead page count comes from the ad prep value plus the insertion
                    // range plus one, with a floor of 3. A preference override of -1 or less falls
                    // back to the ad config. For example, ad prep 2 and range 1 give 4.
                    int insertionRange = AdRequestHelper.getAdInsertionRange();
                    String flippingOverride = AppPreferences.getPreferences()
                            .getString("pref_key_ad_prep_override_flipping", "-1");

                    int adPrep;
                    if (flippingOverride != null) {
                        adPrep = Integer.parseInt(flippingOverride);
                    } else {
                        adPrep = -1;
                    }
                    if (adPrep <= -1) {
                        adPrep = AdConfig.current().getAdPrep();
                    }

                    int minimumAdPrep = adPrep + insertionRange + 1;
                    if (minimumAdPrep < 3) {
                        minimumAdPrep = 3;
                    }

                    // Stops once no candidate items remain; the loop depends on each pass removing
                    // items from the pool or adding a page.
                    if (this.buildPageList().isEmpty()) {
                        break;
                    }

                    // For ordinary sections that already have a regular page, building continues
                    // only if the pool holds at least limit items and the section has been
                    // entered, so before entry only the first regular page is built.
                    if ((!this.section.isSingleItem && !this.section.hasPinned) && this.hasRegularPage()) {
                        if (this.ungroupedItems.size() < limit) {
                            break;
                        }
                        if (!this.enteredFlag.value) {
                            break;
                        }
                    }

                    // Ordinary sections stop once more than minimumAdPrep pages lie ahead of the
                    // current page; for example, 10 pages with currentPage 4 leave 6 ahead, which
                    // is more than 4. Any section stops while the view has no size.
                    if ((!this.section.isSingleItem && !this.section.hasPinned) && currentPages.size() - this.currentPage > minimumAdPrep || (this.viewWidth <= 0 || this.viewHeight <= 0)) {
                        break;
                    }

                    // The first candidate decides the path for this pass; its flint ad may carry
                    // companion pages to place alongside it.
                    FeedItem nextItem = (FeedItem) CollectionsKt.first(this.buildPageList());
                    Ad currentAd = nextItem.getFlintAd();
                    AdHolder dfpCompanionAd = null;
                    CompanionAds companionAds;
                    List<CompanionAds> companionAdsList;
                    if (currentAd != null && (companionAdsList = currentAd.companion_ads) != null) {
                        companionAds = (CompanionAds) CollectionsKt.firstOrNull(companionAdsList);
                    } else {
                        companionAds = null;
                    }

                    Group companionGroup;
                    // A companion that is shown outside the carousel gets its own ad page. Index
                    // -2 places it before this pass's page; otherwise it is held and appended
                    // after it.
                    if ((companionAds != null ? companionAds.getCompanion_ad() : null) != null && companionAds.isOutsideCarousel()) {
                        companionGroup = GroupLayouts.createAdGroup(this.section,
                                new AdHolder(companionAds.getCompanion_ad(), currentAd.getBestAssetToDisplay(this.viewWidth, this.viewHeight, false)));
                        if (companionAds.getIndex() == -2) {
                            currentPages = CollectionsKt.plus(currentPages, companionGroup);
                            companionGroup = null;
                        }
                    } else {
                        companionGroup = null;
                    }

                    if (currentAd != null) {
                        dfpCompanionAd = currentAd.dfp_companion_ad;
                    }

                    // A DFP companion takes the held companion slot, replacing any
                    // outside-carousel companion still waiting there.
                    if (dfpCompanionAd != null) {
                        FeedItem companionItem = dfpCompanionAd.ad.item;
                        companionGroup = new Group(this.section, GroupLayouts.defaultTemplate, companionItem, GroupType.REGULAR);
                    }

                    // Group items are placed as whole pages: franchise-style groups are split into
                    // franchise pages built against the existing regular pages, while storyboards,
                    // disco mods and single-group types become one default-template page. Either
                    // way the loading sentinel is removed and one item leaves the front of the
                    // pool.
                    if (nextItem.isGroup()) {
                        if (!nextItem.isStoryBoard() && !nextItem.isDiscoMod()
                                && !CollectionsKt.contains((Iterable) FeedGroupType.singleGroupTypes, nextItem.getGroupType())) {
                            ArrayList regularPages = new ArrayList<>();
                            for (Object element : currentPages) {
                                if (((Group) element).getPageType() == GroupType.REGULAR) {
                                    regularPages.add(element);
                                }
                            }
                            currentPages = CollectionsKt.minus(CollectionsKt.plus(currentPages, GroupLayouts.buildFranchiseGroups(this.section, nextItem, regularPages, this.viewWidth, this.viewHeight)), this.loadingGroup);
                        } else {
                            currentPages = CollectionsKt.minus(CollectionsKt.plus(currentPages, new Group(this.section, GroupLayouts.defaultTemplate, nextItem, GroupType.REGULAR)), this.loadingGroup);
                        }
                        this.setUngroupedItems(CollectionsKt.drop(this.ungroupedItems, 1));
                    } else {
                        // Non-group candidates go through the section layout, which returns the
                        // new page and a list of items that are then removed from the pool.
                        ArrayList list = new ArrayList<>();
                        for (Object element : currentPages) {
                            Group it = (Group) element;
                            if (!GsonHelper.equalsNullable(it, this.loadingGroup) && !GsonHelper.equalsNullable(it, this.noContentGroup)) {
                                list.add(element);
                            }
                        }
                        // Blank means only sentinel pages exist so far, so the page being built is
                        // the first one and may share the screen with a profile or topic header.
                        boolean isBlank = list.isEmpty();

                        boolean isProfileHeader = this.section.isNativeProfile() && isBlank;
                        boolean isTopicHeader = this.section.isTopicFeed() && isBlank;

                        int layoutHeight = this.viewHeight;
                        int headerHeight;

                        // Reserves the estimated header height; for example, a view 1800 pixels
                        // high with a 400-pixel header leaves 1400 for the first page.
                        if (isProfileHeader) {
                            headerHeight = AppSessionManager.instance.getResources2().getDimensionPixelSize(R.dimen.profile_header_estimated_height);
                            layoutHeight -= headerHeight;
                        } else if (isTopicHeader) {
                            headerHeight = AppSessionManager.instance.getResources2().getDimensionPixelSize(R.dimen.topic_header_estimated_height);
                            layoutHeight -= headerHeight;
                        }

                        List pageItems = this.buildPageList();
                        ArrayList regularPages = new ArrayList<>();
                        for (Object element : currentPages) {
                            if (((Group) element).getPageType() == GroupType.REGULAR) {
                                regularPages.add(element);
                            }
                        }

                        kotlin.Pair<Group, List<FeedItem>> layoutResult = GroupLayouts.layoutSection(
                                this.section,
                                pageItems,
                                regularPages,
                                new ArrayList<>(),
                                this.viewWidth,
                                layoutHeight,
                                false
                        );
                        Group group = layoutResult.getFirst();
                        List unplaced = layoutResult.getSecond();

                        // A null group adds no page, but the pool is still reduced by the second
                        // list, so items can be consumed without a page.
                        if (group != null) {
                            currentPages = CollectionsKt.minus(CollectionsKt.plus(currentPages, group), this.loadingGroup);
                        }

                        this.setUngroupedItems(CollectionsKt.minus(this.ungroupedItems, unplaced));
                    }

                    // A held companion page always follows the page built in this pass.
                    if (companionGroup != null) {
                        currentPages = CollectionsKt.plus(currentPages, companionGroup);
                    }
                }
            } else if (this.viewWidth > 0 && this.viewHeight > 0) {
                Group favoriteCover = createFavoriteCover(false);
                if (favoriteCover != null) {
                    ArrayList list = (ArrayList) CollectionsKt.toMutableList(currentPages);
                    currentPages = list;
                    list.add(0, favoriteCover);
                }
            }

            // The section cover is added after the build loop, so it never counts toward the
            // look-ahead or blank-page checks above.
            List newPages = this.prependSectionCover(currentPages);

            // A single-item section gets the no-content page as its last page when there is
            // nothing more to show, unless it is a non-primary section whose items include a cover
            // and whose pages hold no regular page.
            if (this.section.isSingleItem) {
                // items other than the section cover still to be shown keep the "no content" page away
                boolean hasVisibleItems = false;
                // Once every page is loaded, remaining items no longer count as visible and the
                // no-content page may be added.
                if (!this.section.getLoadedAllPages()) {
                    ArrayList nonCoverItems = new ArrayList<>();
                    for (Object element : (Iterable) this.section.items) {
                        if (!((FeedItem) element).isSectionCover()) {
                            nonCoverItems.add(element);
                        }
                    }
                    hasVisibleItems = !nonCoverItems.isEmpty();
                }

                if (!hasVisibleItems && !GsonHelper.equalsNullable(CollectionsKt.lastOrNull(newPages), this.noContentGroup)) {
                    boolean hasSectionCover = false;
                    if (!this.isPrimary) {
                        List sectionItems = this.section.items;
                        // Only a non-primary section looks for a cover item; for a primary section
                        // hasSectionCover stays false, so the no-content page is always added when
                        // needed.
                        if (sectionItems == null || !sectionItems.isEmpty()) {
                            for (Object element : sectionItems) {
                                if (((FeedItem) element).isSectionCover()) {
                                    hasSectionCover = true;
                                    break;
                                }
                            }
                        }
                    }

                    boolean hasRegularContent = false;
                    if (hasSectionCover && !newPages.isEmpty()) {
                        for (Object element : newPages) {
                            if (((Group) element).getPageType() == GroupType.REGULAR) {
                                hasRegularContent = true;
                                break;
                            }
                        }
                    }

                    if (!hasSectionCover || hasRegularContent) {
                        // Removing before appending keeps a single no-content page and moves it to
                        // the end.
                        newPages = CollectionsKt.plus(CollectionsKt.minus(newPages, this.noContentGroup), this.noContentGroup);
                    }
                }
            }

            // The first commit needs non-empty pages and, unless the section is single-item, some
            // pages besides a cover added afterwards; otherwise awaitingFirstLoad stays true and
            // the next call starts again from empty.
            if (this.awaitingFirstLoad) {
                if (!newPages.isEmpty() && (!currentPages.isEmpty() || this.section.isSingleItem)) {
                    setPages(newPages);
                    this.awaitingFirstLoad = false;
                }
            } else if (this.pages != newPages) {
                setPages(newPages);
            }
        }
    }


    /**
     * Inserts an ad page at the index the ad asks for, shifting later pages back by one. The index
     * must be at most pages.size(), as ArrayList.add requires; placeFullPageAd checks this before
     * calling.
     */
    public final synchronized void insertAdPage(AdHolder ah) {
        FlipLogger logger = helper.log;
        if (logger.enabled) {
            Log.d(
                    logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name,
                    "Adding the group on " + ah.ad.getPage() + ", current page is " + this.currentPage
            );
        }

        // The ad page is built from the AdHolder and then placed through setPages, so groupedItems
        // and currentPage stay in step with the new list.
        Group adGroup = GroupLayouts.createAdGroup(this.section, ah);
        ArrayList list = (ArrayList) CollectionsKt.toMutableList(this.pages);
        list.add(ah.ad.getPage(), adGroup);
        this.setPages(list);
    }

    /**
     * When the pages hold a cover item other than the stored sectionCover, page 0 is replaced with
     * a regular page for the stored cover; this assumes the cover page sits at index 0.
     */
    public final synchronized void syncSectionCover() {
       FeedItem it = this.sectionCover;
       FeedItem sectionCover = SectionCoverFinder.findSectionCover(this.pages);

       if (it != null && sectionCover != null && sectionCover != it) {
          ArrayList list = (ArrayList) CollectionsKt.toMutableList(this.pages);
          list.set(0, new Group(this.section, GroupLayouts.defaultTemplate, it, GroupType.REGULAR));
          this.setPages(list);
       }

    }
    /**
     * Setting the flag to true runs initAdsIfReady at once; initAdsIfReady itself ends by setting
     * it to false, which does not call back into it.
     */
    public final void setAdsNeedInit(boolean value) {
        ViewFlag flag = this.adsNeedInitFlag;

        flag.value = value;
        if (value)
            ((SectionPaginator) flag.owner).initAdsIfReady();
    }

    /**
     * Commits a new page list: groupedItems is rebuilt from every group's items first, then
     * currentPage is clamped. For example, currentPage 7 with 5 pages becomes 4, and with no pages
     * it becomes 0. State saving is posted to the main thread, and the ad setup check runs last.
     */
    public final synchronized void setPages(List pages) {
        ArrayList list = new ArrayList<>();
        Iterator iterator = pages.iterator();

        while (iterator.hasNext()) {
            CollectionsKt.addAll(list, ((Group) iterator.next()).getItems());
        }

        this.groupedItems = CollectionsKt.toSet(list);

        this.pages = pages;
        int startPage = this.currentPage;

        int lastIndex = pages.size() - 1;

        // The upper bound is applied first so that an empty list, whose last index is -1, ends at
        // 0 after the lower bound.
        if (startPage > lastIndex)
            startPage = lastIndex;

        if (startPage < 0)
            startPage = 0;

        this.currentPage = startPage;

       AppSessionManager.instance.runOnMain(
               new SaveStateRunnable(this, (byte) 1));

        this.initAdsIfReady();
    }

    /**
     * Replaces the pool after removing duplicates in first-seen order; for example, [a, b, a]
     * becomes [a, b] and one duplicate is reported. After the first load, non-ad items already on
     * a page are also removed and reported; ad items are always kept.
     */
    public final synchronized void setUngroupedItems(List list) {
        List original = CollectionsKt.toList(CollectionsKt.toMutableSet(list));
        int duplicateCount = list.size() - original.size();

        if (duplicateCount > 0) {
            IllegalStateException exception = new IllegalStateException(
                    "Duplicate ungrouped items in paginator"
            );
            ErrorReporter2.report(
                    "There were " + duplicateCount + " duplicate items. Section is "
                            + this.section.toc.getRemoteid(),
                    exception
            );
        }

        // Before the first commit the grouped set does not describe real pages yet, so nothing is
        // filtered against it.
        if (this.awaitingFirstLoad) {
            this.ungroupedItems = original;
        } else {
            // split into items not yet grouped and non-ad items that are already on a page
            java.util.Map buckets = new java.util.LinkedHashMap();
            Iterator iterator = original.iterator();
            while (iterator.hasNext()) {
                Object element = iterator.next();
                FeedItem item = (FeedItem) element;
                // The Boolean key sorts items into two buckets: TRUE for non-ad items already
                // grouped, FALSE for everything else, including every ad item.
                Boolean alreadyGrouped = item.getFlintAd() == null && this.groupedItems.contains(item);
                Object bucket = buckets.get(alreadyGrouped);
                if (bucket == null) {
                    bucket = new ArrayList<>();
                    buckets.put(alreadyGrouped, bucket);
                }
                ((List) bucket).add(element);
            }

            List newItems = (List) buckets.get(Boolean.FALSE);
            if (newItems == null) {
                newItems = CollectionsKt.emptyList();
            }
            List duplicates = (List) buckets.get(Boolean.TRUE);
            if (duplicates == null) {
                duplicates = CollectionsKt.emptyList();
            }

            // Each dropped item is written to the crash log as JSON, along with its ad if it has
            // one, before one summary error is reported.
            if (!duplicates.isEmpty()) {
                for (FeedItem item : (List<FeedItem>) duplicates) {
                    CrashLog logger = CrashLog.getInstance();
                    logger.log("Duplicate item: " + GsonHelper.toJsonString(item));
                    Ad flintAd = item.getFlintAd();
                    if (flintAd != null) {
                        logger.log("Ad for dupe: " + flintAd);
                    }
                }
                IllegalStateException exception = new IllegalStateException("Ungrouped items in paginator that were already grouped");
                ErrorReporter2.report("There were " + duplicates.size() + " duplicate items. Section is " + this.section.toc.getRemoteid(), exception);
            }
            this.ungroupedItems = newItems;
        }
    }

    /**
     * Overwrites page 0 with a new favorite cover, doing nothing if none can be built. The list
     * needs at least one page, because set(0) on an empty list throws.
     */
    public final synchronized void replaceFirstWithFavoriteCover(boolean requireFavorites) {
        Group favoriteCover = createFavoriteCover(requireFavorites);
        if (favoriteCover == null) return;

        ArrayList list = (ArrayList) CollectionsKt.toMutableList(this.pages);

        list.set(0, favoriteCover);
        setPages(list);
    }

    /**
     * Keeps the end of the page list current. When everything is loaded, the loading page is
     * swapped for the no-content page. Otherwise more items are requested only when the pool is
     * small and the reader is near the last page.
     */
    public final synchronized void fetchMoreIfNeeded(int pageIndex) {
        int insertionRange = AdRequestHelper.getAdInsertionRange();
        String flippingOverride = AppPreferences.getPreferences()
                .getString("pref_key_ad_prep_override_flipping", "-1");

        int adPrep;
        if (flippingOverride != null) {
            adPrep = Integer.parseInt(flippingOverride);
        } else {
            adPrep = -1;
        }

        // Same look-ahead formula as fillPages, but with a floor of 5; for example, ad prep 1 and
        // range 1 give 3, raised to 5.
        int minimumAdPrep = (adPrep <= -1 ? AdConfig.current().getAdPrep() : adPrep) + insertionRange + 1;
        if (minimumAdPrep < 5) {
            minimumAdPrep = 5;
        }

        // The two checks apply in order, so after this branch the list ends without a loading page
        // and holds exactly one no-content page.
        if (this.section.getLoadedAllPages()) {
            if (this.pages.contains(this.loadingGroup)) {
                this.setPages(CollectionsKt.minus(this.pages, this.loadingGroup));
            }

            if (!this.pages.contains(this.noContentGroup)) {
                this.setPages(CollectionsKt.plus(this.pages, this.noContentGroup));
            }
        } else if (this.ungroupedItems.size() < 10 && this.pages.size() - pageIndex < minimumAdPrep && this.section.hasItems() && !this.section.isSingleItem) {
            FlipLogger logger = helper.log;
            if (logger.enabled) {
                Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name, "Fetching more");
            }

            FeedSectionUpdater.loadMoreItems(this.section, false);
            // The loading page is added only while a load is actually in progress.
            if (this.section.inProgress.get()) {
                this.addLoadingPageIfMissing();
            }
        }
    }

    /**
     * Resets the ad controller for the current pages once the section is entered, ads still need
     * setup and a regular page exists. When brand safety applies, the pool must also be non-empty.
     * A consent wait returns early and leaves adsNeedInit true, so a later call retries; a
     * completed reset clears pendingAd and the flag.
     */
    public final void initAdsIfReady() {
        boolean hasContent = !(AdRequestHelper.shouldApplyBrandSafety(false) && this.ungroupedItems.isEmpty());

        if (!this.enteredFlag.value || !this.adsNeedInitFlag.value || !this.hasRegularPage() || !hasContent) {
            return;
        }

        if (ConsentManager.consentEnabled) {
            FlipLogger logger = AdController.LOG;
            if (logger.enabled) {
                String tag = logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
                Log.d(tag, "[" + this.section.getTitleForDisplay() + "] Waiting for consent status to fetch ads");
            }
            this.adManager.enabled = Boolean.TRUE;
            return;
        }

        // Every placement counter and reference is cleared, so ad spacing restarts from the
        // current feed.
        AdController manager = this.adManager;
        List pages = this.pages;
        manager.clear("feed_change");
        AdController.LOG.debug("Reinit ad manager");
        manager.queuedAd = null;
        manager.currentAd = null;
        manager.requestInFlight = false;
        manager.pagesShownSinceLastAd = 0;
        manager.lastPageIndexShown = -1;
        manager.lastAdItem = null;
        manager.lastAdPage = -1;
        manager.previousAd = null;
        manager.previousAdPage = -1;
        manager.placedAdCount = 0;
        AdPlacementState placementState = new AdPlacementState();
        placementState.placements = new TreeMap<>();
        manager.placementState = placementState;
        manager.adsEnabled = AppPreferences.getPreferences().getBoolean("pref_key_enable_ads", true);

        // ads stay off while touch exploration is on
        Boolean touchExploration = AdController.touchExplorationEnabled;
        // The touch exploration state is read once from the accessibility service and cached in
        // the static field for later resets.
        if (touchExploration == null) {
            touchExploration = ((AccessibilityManager) AppSessionManager.instance.context.getSystemService(Context.ACCESSIBILITY_SERVICE)).isTouchExplorationEnabled();
            AdController.touchExplorationEnabled = touchExploration;
        }

        boolean adsEnabled = manager.adsEnabled;
        // Ads stay enabled only when the preference allows them and touch exploration is off; the
        // first fetch starts here only when the config flag for it is set.
        if ((manager.adsEnabled = !touchExploration & adsEnabled) && AdConfig.current().getDisableRenderRateFlipBeforeFirstAd()) {
            manager.fetchAds(true, 0, null, 0, null, pages);
        }

        this.pendingAd = null;
        setAdsNeedInit(false);
    }

    /**
     * Builds the favorite cover page from the first ad-filtered candidates in the pool. A disco
     * mod among the first three candidates is paired with the first non-disco candidate; otherwise
     * three candidates form a triple cover, and fewer than three keep only the first. The chosen
     * items leave the pool. Returns null when there are fewer than three items, no disco pair and
     * required is false.
     */
    public final synchronized Group createFavoriteCover(boolean required) {
        ArrayList items = new ArrayList<>();

        // While the pool is flattened, the collector also gathers items into items; the loop
        // further down treats each of these as a pool entry that has children.
        kotlin.sequences.Sequence source = CollectionsKt.asSequence(this.ungroupedItems);
        PoolItemFlattener collector = new PoolItemFlattener(items, (byte) 3);
        kotlin.sequences.Sequence transforming = kotlin.sequences.SequencesKt.flatMapIterable(source, collector);

        AdItemHandler adItemHandler = new AdItemHandler(this, (byte) 0);
        Iterable candidates = kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.filter(transforming, (kotlin.jvm.functions.Function1) adItemHandler));

        Iterator iterator = CollectionsKt.take(candidates, 3).iterator();
        Object o;
        do {
            if (!iterator.hasNext()) {
                o = null;
                break;
            }
            o = iterator.next();
        } while (!((FeedItem) o).isDiscoMod());

        FeedItem discModItem = (FeedItem) o;

        Iterator iterator2 = candidates.iterator();
        Object o1;
        do {
            if (!iterator2.hasNext()) {
                o1 = null;
                break;
            }
            o1 = iterator2.next();
        } while (((FeedItem) o1).isDiscoMod());

        FeedItem nonDiscModItem = (FeedItem) o1;

        kotlin.Pair coverData;
        if (discModItem != null && nonDiscModItem != null) {
            List coverList = CollectionsKt.listOf(new FeedItem[]{nonDiscModItem, discModItem});
            coverData = new kotlin.Pair(coverList, Boolean.TRUE);
        } else {
            List top3 = CollectionsKt.take(candidates, 3);
            // For example, candidates [x, y] give [x]; with [x, y, z, w] and no disco mod, the
            // cover is [x, y, z].
            List coverList = top3.size() < 3 ? CollectionsKt.take(top3, 1) : top3;
            coverData = new kotlin.Pair(coverList, Boolean.FALSE);
        }

        List coverItems = (List) coverData.getFirst();
        boolean isDiscMod = (Boolean) coverData.getSecond();

        if (coverItems.size() < 3 && !isDiscMod && !required) {
            return null;
        }

        Group group;
        // Only reached when required is true and nothing qualified: the cover becomes a
        // placeholder post titled with the section name.
        if (coverItems.isEmpty() && !isDiscMod) {
            FeedItem dummyItem = new FeedItem("post");
            dummyItem.setTitle(this.section.getTitleForDisplay());

            FeedItem[] arrayOfItems = {dummyItem};
            group = new Group(this.section, CoverTemplates.fallback, CollectionsKt.arrayListOf(arrayOfItems), GroupType.FAVORITE_COVER);
        } else {
            // drop the cover items from the children of the collected items
            Iterator iterator3 = items.iterator();
            while (iterator3.hasNext()) {
                FeedItem it = (FeedItem) iterator3.next();
                // The JSON round trip makes a copy whose children can be pruned. The copy then
                // takes the original's slot in the pool, so cover items do not also appear inside
                // their parent.
                ItemFromServer orig = (FeedItem) GsonHelper.fromJsonString(FeedItem.class, GsonHelper.toJsonString(it));
                if (orig != null) {
                    Iterable children = orig.getItems();
                    ArrayList remaining;
                    if (children != null) {
                        remaining = new ArrayList<>();
                        for (Object child : children) {
                            if (!coverItems.contains((FeedItem) child)) {
                                remaining.add(child);
                            }
                        }
                    } else {
                        remaining = null;
                    }
                    orig.setItems(remaining);

                    ArrayList ungroupedItemsClone = (ArrayList) CollectionsKt.toMutableList(this.ungroupedItems);
                    ungroupedItemsClone.set(ungroupedItemsClone.indexOf(it), orig);
                    setUngroupedItems(ungroupedItemsClone);
                }
            }

            // The cover items themselves leave the pool last, after every parent has been
            // replaced.
            setUngroupedItems(CollectionsKt.minus(this.ungroupedItems, coverItems));

            // Two items can only come from the disco pair, so the triple template needs exactly
            // three items and anything else uses the fallback.
            SectionPageTemplate template = isDiscMod ? CoverTemplates.discoMod : coverItems.size() == 3 ? CoverTemplates.tripleItem : CoverTemplates.fallback;
            group = new Group(this.section, template, new ArrayList<>(coverItems), GroupType.FAVORITE_COVER);
        }
        return group;
    }

    /**
     * Places the next full-page ad, if the controller has one ready, while currentPage is a valid
     * index. Ads without brand-safety keys are inserted at once. Ads with keys are checked against
     * the pages on both sides of their slot first, and the insertion is left to the completion
     * callback.
     */
    public final synchronized void placeFullPageAd() {
        if (!this.adManager.isNextAdReady()) {
            return;
        }

        int index = this.currentPage;
        if (index >= 0 && index < this.pages.size()) {
            FlipLogger logger = AdController.LOG;
            if (logger.enabled) {
                Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name, "[AD-PLACING] Placing full page ad");
            }

            AdHolder ah = this.adManager.nextAd(this.currentPage, this.pages);
            Completable previousPageCheck = null;
            Ad.Asset asset = ah != null ? ah.asset : null;
            // An ad needs an asset and a target page no later than the end of the list, which
            // keeps insertAdPage's add within bounds.
            if (ah != null && asset != null && ah.ad.getPage() <= this.pages.size()) {
                if (ah.brandSafetyKeys != null) {
                    // The page at index page - 1 ends up before the ad, and the page now at index
                    // page ends up after it once the ad is inserted.
                    Group previousGroup = (Group) CollectionsKt.getOrNull(this.pages, ah.ad.getPage() - 1);
                    List<FeedItem> previousItems;
                    if (previousGroup != null) {
                        previousItems = previousGroup.getItems();
                    } else {
                        previousItems = null;
                    }

                    Group nextGroup = (Group) CollectionsKt.getOrNull(this.pages, ah.ad.getPage());
                    List<FeedItem> nextItems;
                    if (nextGroup != null) {
                        nextItems = nextGroup.getItems();
                    } else {
                        nextItems = null;
                    }

                    Completable nextPageCheck;
                    if (nextItems != null) {
                        Ad ad = ah.ad;
                        BrandSafetyKeys keys = ah.brandSafetyKeys;
                        Completable check = BrandSafety.check(nextItems, ad, keys);
                        AdSafetyAction action = new AdSafetyAction(ah);
                        nextPageCheck = check.doOnError(action);
                    } else {
                        nextPageCheck = null;
                    }

                    if (previousItems != null) {
                        Ad ad = ah.ad;
                        BrandSafetyKeys keys = ah.brandSafetyKeys;
                        Completable check = BrandSafety.check(previousItems, ad, keys);
                        TaggedActionHandler action = new TaggedActionHandler(ah, (byte) 3);
                        previousPageCheck = check.doOnError(action);
                    }

                    // Both checks are merged and observed on the main thread; completion passes
                    // the holder to the paginator's callback and errors go to the ad error
                    // handler. The app going to the background ends the wait.
                    List<Completable> checkList = CollectionsKt.listOfNotNull(new Completable[]{nextPageCheck, previousPageCheck});
                    AdHolderCallback onResult = new AdHolderCallback(this, (byte) 0);
                    Completable adChecks = Completable.merge(checkList)
                            .observeOn(AndroidSchedulers.mainThread()).doOnComplete(() -> onResult.invoke(ah)).doOnError(new AdErrorHandler(ah, (byte) 1));
                    Completable lifecycleEvents = RxBus.lifecycleEvents.events.filter(event -> event instanceof BackgroundSignal).firstElement().ignoreElement();
                    adChecks.takeUntil(lifecycleEvents).subscribe(RxActions.emptyAction, RxActions.errorHandler);
                } else {
                    this.insertAdPage(ah);
                }
            } else if (logger.enabled) {
                Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name, "Ad was invalid :(");
            }
            return;
        }

        FlipLogger logger = AdController.LOG;
        if (logger.enabled) {
            Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name,
                    "Index " + this.currentPage + " is outside 0.." + (this.pages.size() - 1));
        }
    }

    /**
     * Inserts pendingAd at the earliest allowed page. The target index is one past the later of
     * currentPage and the last page shown, raised to keep min_items_before_shown pages after the
     * last ad. For example, currentPage 4 and last shown 6 give 7; last ad page 5 with a minimum
     * of 3 raises it to 9. If that index is not inside the page list yet, the ad stays pending.
     */
    public final synchronized void placePendingAd() {
        AdHolder ah = this.pendingAd;
        if (ah == null) {
            return;
        }

        Ad ad = ah.ad;
        if (ad == null) {
            return;
        }

        ItemFromServer adItem = ad.item;
        FeedItem refersTo;
        // refersTo falls back to the ad's own item when the item refers to nothing.
        if (adItem == null || (refersTo = adItem.getRefersTo()) == null) {
            refersTo = ad.item;
        }

        int page = this.currentPage;
        int lastShown = this.adManager.lastPageIndexShown;
        int maxIndex = (page < lastShown ? lastShown : page) + 1;
        int minimumIndex = this.adManager.lastAdPage + ad.min_items_before_shown + 1;
        if (maxIndex < minimumIndex) {
            maxIndex = minimumIndex;
        }

        FlipLogger logger = AdController.LOG;
        if (logger.enabled) {
            Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name,
                    "[AD-PLACING] Trying to place ad at " + ad.min_items_before_shown
                    + " items away from last ad. (currentPage=" + this.currentPage + ", lastAdIndex=" + this.adManager.lastAdPage + ", insertIndex = "
                    + maxIndex + ", grouped pages count = " + this.pages.size() + ", ungrouped items count = " + this.ungroupedItems.size()
                    + ")");
        }

        if (maxIndex < this.pages.size()) {
            boolean isBrandSafetyAd = AppUtils.isBrandSafetyAd(ad);
            if (logger.enabled) {
                Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name, "(Is Brand Safety ad? " + isBrandSafetyAd + ")");
            }

            boolean isSinglePage = false;
            // A brand-safety ad may only go at or before the last page marked brand-safe, and no
            // earlier than the start of the insertion range that ends there. For example, last
            // safe index 12 and range 3 give a range start of 10, so index 9 moves to 10; with no
            // safe page, the ad is replaced by a backup.
            if (AdRequestHelper.shouldApplyBrandSafety(false) && isBrandSafetyAd) {
                List pages = this.pages;
                ListIterator iterator = pages.listIterator(pages.size());
                int lastSafeIndex;
                while (true) {
                    if (!iterator.hasPrevious()) {
                        lastSafeIndex = -1;
                        break;
                    }
                    if (((Group) iterator.previous()).isBrandSafetyOk) {
                        lastSafeIndex = iterator.nextIndex();
                        break;
                    }
                }

                int firstRangeIndex = lastSafeIndex - AdRequestHelper.getAdInsertionRange() + 1;
                if (lastSafeIndex == -1 || maxIndex > lastSafeIndex) {
                    FlipLogger dropLogger = AdController.LOG;
                    if (dropLogger.enabled) {
                        Log.d(dropLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + dropLogger.name,
                                "> Drop Brand Safety ad(" + ad.ad_type + " - "
                                + (refersTo != null ? refersTo.getType() : null)
                                + "), it wants to be inserted at index " + maxIndex + " but lastAdInsertionIndex is " + lastSafeIndex);
                    }
                    this.pendingAd = null;
                    this.adManager.replaceWithBackupAd(ah);
                    return;
                }

                if (maxIndex < firstRangeIndex) {
                    FlipLogger rangeLogger = AdController.LOG;
                    if (rangeLogger.enabled) {
                        Log.d(rangeLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + rangeLogger.name,
                                "> Brand Safety Ad insertion range position has changed, found first position in ad insertion range at "
                                + firstRangeIndex);
                    }
                    maxIndex = firstRangeIndex;
                }
            }

            // Native ads and promoted collections take this path; MRAID full-bleed ads and DFP
            // custom template, storyboard or post references get a page of their own in the else
            // branch.
            if (!ad.item.isMraidFullBleed() && (refersTo == null
                    || !refersTo.isDfpCustomTemplateAd() && !refersTo.isStoryboardSection() && !refersTo.isPost())) {
                Group group = (Group) this.pages.get(maxIndex);
                Iterator<FeedItem> iterator = group.getItems().iterator();
                Object o;
                do {
                    if (!iterator.hasNext()) {
                        o = null;
                        break;
                    }
                    o = iterator.next();
                } while (!GsonHelper.equalsNullable(((FeedItem) o).getType(), "follow_discovery"));
                boolean hasFollowDiscovery = o != null;

                // A target page counts as single when it holds at most one item, none of them a
                // group, and has no franchise meta.
                if (group.getItems().size() <= 1) {
                    Iterator<FeedItem> iterator1 = group.getItems().iterator();
                    Object o1;
                    do {
                        if (!iterator1.hasNext()) {
                            o1 = null;
                            break;
                        }
                        o1 = iterator1.next();
                    } while (!((FeedItem) o1).isGroup());
                    if (o1 == null && group.getFranchiseMeta() == null) {
                        isSinglePage = true;
                    }
                }

                List masterList;
                // A non-group ad next to a single-item page without follow discovery is first laid
                // out together with that item. If the layout fits more than one item, that page is
                // removed and the combined page is inserted at the same index; otherwise the ad
                // goes on a page of its own.
                if (!ad.item.isGroup() && isSinglePage && !hasFollowDiscovery) {
                    // try to lay the ad out together with the single item on the target page
                    List<FeedItem> items = group.getItems();
                    ArrayList combined = (ArrayList) CollectionsKt.plus(items, CollectionsKt.listOf(ad.item));
                    Group combinedGroup = (Group) GroupLayouts.layoutSection(this.section, combined, CollectionsKt.emptyList(), new ArrayList<>(), this.viewWidth, this.viewHeight, false).getFirst();
                    if (combinedGroup != null && combinedGroup.getItems().size() > 1) {
                        ArrayList pagesClone = (ArrayList) CollectionsKt.toMutableList(this.pages);
                        pagesClone.remove(maxIndex);
                        setPages(pagesClone);
                        masterList = CollectionsKt.listOf(combinedGroup);
                    } else {
                        masterList = CollectionsKt.listOf(new Group(this.section, GroupLayouts.defaultTemplate, Objects.requireNonNull(ad.item), GroupType.REGULAR));
                    }
                } else if (ad.item.isGroup()) {
                    masterList = GroupLayouts.buildFranchiseGroups(this.section, ad.item, CollectionsKt.emptyList(), this.viewWidth, this.viewHeight);
                    AdHolder dfpCompanionAd = ad.dfp_companion_ad;
                    if (dfpCompanionAd != null) {
                        FeedItem companionItem = dfpCompanionAd.ad.item;
                        masterList = CollectionsKt.plus(masterList, new Group(this.section, GroupLayouts.defaultTemplate, companionItem, GroupType.REGULAR));
                    }
                } else {
                    masterList = CollectionsKt.listOf(new Group(this.section, GroupLayouts.defaultTemplate, Objects.requireNonNull(ad.item), GroupType.REGULAR));
                }

                ArrayList pagesClone = (ArrayList) CollectionsKt.toMutableList(this.pages);
                pagesClone.addAll(maxIndex, masterList);
                setPages(pagesClone);
                this.pendingAd = null;

                FlipLogger placedLogger = AdController.LOG;
                if (placedLogger.enabled) {
                    Log.d(placedLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + placedLogger.name,
                            "native ad/promoted collection is placed at page index " + maxIndex + " ");
                }
            } else {
                // This path binds the referenced item to the section, then inserts the ad page
                // with its DFP companion page right after it.
                refersTo = Objects.requireNonNull(refersTo);
                FeedItemCache.put(this.section, refersTo);

                SectionPageTemplate template;
                GroupType type;
                Group adGroup = new Group(this.section, template = GroupLayouts.defaultTemplate, Objects.requireNonNull(ad.item), type = GroupType.REGULAR);
                ArrayList pagesClone = (ArrayList) CollectionsKt.toMutableList(this.pages);
                pagesClone.add(maxIndex, adGroup);
                this.setPages(pagesClone);
                this.pendingAd = null;

                AdHolder dfpCompanionAd = ad.dfp_companion_ad;
                if (dfpCompanionAd != null) {
                    FeedItem companionItem = dfpCompanionAd.ad.item;
                    Group companionGroup = new Group(this.section, template, companionItem, type);
                    ArrayList withCompanion = (ArrayList) CollectionsKt.toMutableList(this.pages);
                    withCompanion.add(maxIndex + 1, companionGroup);
                    this.setPages(withCompanion);
                }

                FlipLogger placedLogger = AdController.LOG;
                if (placedLogger.enabled) {
                    Log.d(placedLogger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + placedLogger.name,
                            "FSA banner ad/direct native ad is placed at page index " + maxIndex);
                }
            }

            // When the placed ad is still the controller's current ad, the page count since the
            // last ad is recorded and the check flag is set, under the controller's own lock.
            AdController manager = this.adManager;
            synchronized (manager) {
                if (ad == manager.currentAd) {
                    manager.pendingIndex = manager.pagesShownSinceLastAd;
                    manager.checkedFlag = true;
                }
            }
        } else if (logger.enabled) {
            Log.d(logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : FlipLogger.LOG_TAG + ": " + logger.name,
                    "Couldn't insert because there weren't enough non-ads yet :(");
        }
    }

    /**
     * Adds a regular page for the stored section cover, but only while the reader is on the first
     * page or the first load is pending. No page is added when the list already has a cover or
     * when ungroupedAllowed is false. The input list is returned unchanged otherwise, which lets
     * fillPages skip its commit by reference.
     */
    public final List prependSectionCover(List currentPages) {
        if (this.currentPage <= 0 || this.awaitingFirstLoad) {
            FeedItem sectionCover = this.sectionCover;
            if (sectionCover != null && SectionCoverFinder.findSectionCover(currentPages) == null) {
                if (this.ungroupedAllowed) {
                    SectionPageTemplate template = GroupLayouts.defaultTemplate;
                    GroupType type = GroupType.REGULAR;
                    Group group = new Group(this.section, template, sectionCover, type);

                    return CollectionsKt.plus(CollectionsKt.listOf(group), currentPages);
                }
            }
        }
        return currentPages;
    }
}
