/*
 * Picks a page template and the items to place on it for each page of a section feed, and splits a
 * grouped item into pages of its own. layoutSection is the entry point. It handles empty input, a
 * forced template, numbered sections and album or cover items, and otherwise calls
 * chooseBestGroup, which scores every allowed template against the remaining items and the recent
 * pages and looks ahead recursively. The caller passes the items not yet placed and the pages
 * already built, and gets back the chosen Group plus the flattened items it used, which it removes
 * before the next call. buildFranchiseGroups repeats that cycle until a group's sub-items run out.
 * Shared state is the templates fixed when the class loads and the mutable forcedTemplate.
 */
package unnamed;

import android.content.res.Configuration;
import android.util.Log;

import flipboard.app.R;
import flipboard.gui.section.Group;
import flipboard.model.Ad;
import flipboard.model.FeedItem;
import flipboard.model.FeedItemRenderHints;
import flipboard.model.FeedSectionLink;
import flipboard.model.SectionPageTemplate;
import flipboard.model.SidebarGroup;
import flipboard.model.VendorVerification;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class GroupLayouts {
    /**
     * Every debug line in this class goes through this logger and is built only when it is
     * enabled. Its tag is the common log tag, with the logger name appended unless it is the main
     * logger.
     */
    public static final FlipLogger templatesLog = FlipLogger.forName("templates");
    public static final SectionPageTemplate defaultTemplate = PageTemplates.BASE;
    /**
     * Chosen once when the class loads and used for numbered sections. A session that is not
     * logged in gets BASE; otherwise the tablet-large resource flag picks TABLET_LARGE or DEFAULT.
     * Because it is fixed at load time, a later login or configuration change does not alter it.
     */
    public static final SectionPageTemplate pageTemplate;
    /**
     * Computed lazily from resources, then subtracted from the available height in layoutSection
     * before any template is tried.
     */
    public static final LazyValue gutter;
    /**
     * When set, and the item list holds at least as many items as this template needs,
     * layoutSection uses it directly with no scoring. Null means normal selection.
     */
    public static SectionPageTemplate forcedTemplate = null;
    static {
        SectionPageTemplate pageTemplate1;
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        if (appSessionManager.isNotLoggedIn()) {
            pageTemplate1 = PageTemplates.BASE;
        } else {
            AppSessionManager appSessionManager2 = AppSessionManager.instance;
            appSessionManager2.getClass();
            pageTemplate1 = appSessionManager2.getResources2().getBoolean(R.bool.is_tablet_large) ? PageTemplates.TABLET_LARGE : PageTemplates.DEFAULT;
        }
        pageTemplate = pageTemplate1;
        AppSessionManager appSessionManager3 = AppSessionManager.instance;
        appSessionManager3.getClass();
        gutter = new LazyValue(new EmitterWrapper(appSessionManager3.getResources2(), (byte) 21));
    }

    /**
     * Builds a one-item page for an ad. An empty image-type FeedItem, tagged with the section's
     * service, fills the single slot of the default template, and the Group carries the ad holder.
     */
    public static final Group createAdGroup(Section section, AdHolder adHolder) {
        section.getClass();
        FeedItem adItem = new FeedItem();
        adItem.setType("image");
        adItem.setService(section.getServiceOrDefault());
        return new Group(section, GroupLayouts.defaultTemplate, adItem, adHolder);
    }

    /**
     * Scores each candidate template against the items and returns the highest-scoring Group, or
     * null when no template fits. list holds the unplaced items, list2 the pages already built,
     * arrayList the pending sidebar groups, and lookAheadPages how many further pages to look ahead. The
     * sidebar group chosen here is removed from arrayList before returning, so this call changes
     * the caller's list.
     */
    public static Group chooseBestGroup(Section section, List<FeedItem> list, List<Group> list2, ArrayList<SidebarGroup> arrayList, int width, int height, boolean portrait, int lookAheadPages, boolean preserveItemOrder) {
        List<SectionPageTemplate> templates;
        // For these services only the base template is a candidate, so nothing is compared except
        // the sidebar and fit checks.
        if (section.getServiceOrDefault().equals("activity") || section.getServiceOrDefault().equals("bluesky") || section.getServiceOrDefault().equals("pixelfed") || section.getServiceOrDefault().equals("mastodon")) {
            templates = java.util.Collections.singletonList(PageTemplates.BASE);
        } else {
            // isNytimesOrFt marks two content services. It is passed to isAllowedAsFirstPage, and on a large
            // screen it also removes the default template from the candidates.
            boolean isNytimesOrFt = section.getContentService().equals("nytimes") || section.getContentService().equals("ft");
            int allowTwoUp = 0;
            if (isNytimesOrFt) {
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                if (appSessionManager.isLargeScreen()) {
                    allowTwoUp = 1;
                }
            }
            AppSessionManager appSessionManager2 = AppSessionManager.instance;
            appSessionManager2.getClass();
            ArrayList<SectionPageTemplate> filtered = new ArrayList();
            for (SectionPageTemplate template : (List<SectionPageTemplate>) appSessionManager2.screenLazy.getValue()) {
                // While no pages exist yet, only templates allowed as a first page qualify; after
                // that every screen template does.
                if (!list2.isEmpty() || template.isAllowedAsFirstPage(isNytimesOrFt)) {
                    filtered.add(template);
                }
            }
            ArrayList<SectionPageTemplate> ordered = new ArrayList();
            for (SectionPageTemplate template : filtered) {
                if (allowTwoUp == 0 || template != defaultTemplate) {
                    ordered.add(template);
                }
            }
            templates = ordered;
        }
        List<Group> relaxed = list2;
        Iterator<SidebarGroup> it = arrayList.iterator();
        SidebarGroup sidebarGroup = null;
        boolean hasEduModules = false;
        // Takes the first sidebar group that is inline, whose hints place it on or before the next
        // page index, and that has items or an education-module type. Example: with 3 pages built,
        // a group with pageIndex 3 qualifies and one with pageIndex 4 does not.
        while (sidebarGroup == null && it.hasNext()) {
            SidebarGroup next;
            next = it.next();
            SidebarGroup.RenderHints renderHints = next.getPageboxHints();
            if (renderHints != null && renderHints.pageIndex <= relaxed.size() && next.showInline) {
                hasEduModules = SidebarGroup.RenderHints.EDU_MODULES.contains(renderHints.type);
                if (next.hasItems() || hasEduModules) {
                    sidebarGroup = next;
                }
            }
        }
        Group bestGroup;
        // An education-module sidebar group becomes the page by itself, and no template is scored.
        if (sidebarGroup != null && hasEduModules) {
            bestGroup = new Group(section, sidebarGroup);
        } else {
            bestGroup = null;
            AppSessionManager appSessionManager = AppSessionManager.instance;
            appSessionManager.getClass();
            // Penalty weights for repeated item types, indexed by how many pages back the match
            // is. The array length also caps how far back the check goes: the loop below stops
            // when the distance equals the length, so large screens look back 4 pages and others
            // 3.
            int[] numbers = appSessionManager.isLargeScreen()
                    ? new int[]{500, 100, 120, 400, 10}
                    : new int[]{50, 15, 5, 5};
            templateLoop:
            for (SectionPageTemplate template : templates) {
                // A template that needs more items than remain is logged and skipped.
                if (template.getNumberOfItems() > list.size()) {
                    FlipLogger logger = GroupLayouts.templatesLog;
                    if (logger.enabled) {
                        String tag = logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
                        Log.d(tag, "Can't try " + template.getName() + ", not enough items");
                    }
                } else {
                    // Skip a template that already appears among the most recent pages.
                    if (template.getMaxFrequency() > 0.0F) {
                        // The overuse window is ceil(1 / maxFrequency) pages, capped at one less
                        // than the page count. Example: maxFrequency 0.25 with 10 pages gives
                        // limit 4 and start 6, and the range runs from the last index, 9, to start
                        // + 1, 7.
                        int limit = Math.min((int) Math.ceil(1.0F / template.getMaxFrequency()), relaxed.size() - 1);
                        int start = relaxed.size() - limit;
                        kotlin.ranges.IntProgression pageRange = kotlin.ranges.RangesKt.downTo(relaxed.size() - 1, start + 1);
                        List<Group> groups = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pageRange, 10));
                        kotlin.collections.IntIterator pageIt = pageRange.iterator();
                        while (pageIt.hasNext()) {
                            groups.add(relaxed.get(pageIt.nextInt()));
                        }
                        if (!groups.isEmpty()) {
                            Iterator<Group> it2 = groups.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                }
                                if (it2.next().getTemplate() == template) {
                                    FlipLogger logger = GroupLayouts.templatesLog;
                                    if (logger.enabled) {
                                        String tag = logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
                                        Log.d(tag, "Can't try " + template.getName() + ", it was excluded because it was overused");
                                    }
                                    continue templateLoop;
                                }
                            }
                        }
                    }
                    // Each candidate becomes a full Group over all remaining items, and its
                    // constructor supplies the initial score that the steps below adjust.
                    Group attempt = new Group(section, template, list, sidebarGroup, portrait, width, height, preserveItemOrder);
                    FlipLogger logger = GroupLayouts.templatesLog;
                    if (logger.enabled) {
                        String tag = logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
                        Log.d(tag, new StringBuilder("Trying ").append(template.getName()).append(" with ").append(list.size()).append(" items left. Initial score is ").append(attempt.getScore()).toString());
                    }
                    AppSessionManager appSessionManager2 = AppSessionManager.instance;
                    appSessionManager2.getClass();
                    // When not logged in, a default-template page whose first item has a caption
                    // gains 100 points per caption character. Example: a 12-character caption adds
                    // 1200.
                    if (appSessionManager2.isNotLoggedIn() && java.util.Objects.equals(attempt.getTemplate(), defaultTemplate)) {
                        FeedItem firstOrNull = (FeedItem) kotlin.collections.CollectionsKt.firstOrNull(attempt.getItems());
                        String captionText = firstOrNull != null ? firstOrNull.getCaptionText() : null;
                        if (captionText != null) {
                            int score = attempt.getScore();
                            FeedItem firstOrNull2 = (FeedItem) kotlin.collections.CollectionsKt.firstOrNull(attempt.getItems());
                            String captionText2 = firstOrNull2 != null ? firstOrNull2.getCaptionText() : null;
                            attempt.setScore(score + (captionText2 != null ? captionText2.length() : 0) * 100);
                        }
                    }
                    // Penalize item types repeated from recent pages, weighted by how recent they are.
                    for (int pageIndex = relaxed.size() - 1; pageIndex >= 0; --pageIndex) {
                        Group referencedGroup = relaxed.get(pageIndex);
                        int pageIndexFromEnd = relaxed.size() - pageIndex;
                        if (pageIndexFromEnd == numbers.length) {
                            break;
                        }
                        for (String typeA : template.getTypes()) {
                            for (String typeB : referencedGroup.getTemplate().getTypes()) {
                                if (java.util.Objects.equals(typeA, typeB)) {
                                    // Every matching pair of types subtracts the distance weight
                                    // divided by the template's type count. Example: on a small
                                    // screen, a two-type template sharing one type with the
                                    // previous page loses 50 / 2 = 25.
                                    int penalty = numbers[pageIndexFromEnd - 1] / template.getTypes().size();
                                    attempt.setScore(attempt.getScore() - penalty);
                                }
                            }
                        }
                    }
                    // The look-ahead simulates the next page on copies of the items, pages and
                    // sidebar groups, with this attempt already applied, and adds that page's best
                    // score. lookAheadPages - 1 bounds the recursion, so layoutSection's value of 1 looks
                    // exactly one page ahead, and the copies keep the caller's lists untouched.
                    if (lookAheadPages > 0) {
                        FlipLogger loggerLookAhead = GroupLayouts.templatesLog;
                        if (loggerLookAhead.enabled) {
                            String tag = loggerLookAhead == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", loggerLookAhead.name);
                            Log.d(tag, "Score for " + template.getName() + " without looking ahead: " + attempt.getScore());
                        }
                        List<FeedItem> remainingItems = new ArrayList<>(list);
                        remainingItems.removeAll(attempt.getItems());
                        List<Group> pagesCopy = new ArrayList<>(relaxed.size() + 1);
                        pagesCopy.addAll(relaxed);
                        pagesCopy.add(attempt);
                        ArrayList<SidebarGroup> pageboxesCopy = new ArrayList<>(arrayList);
                        if (attempt.getPagebox() != null) {
                            pageboxesCopy.remove(attempt.getPagebox());
                        }
                        FlipLogger loggerAhead = GroupLayouts.templatesLog;
                        if (loggerAhead.enabled) {
                            String tag = loggerAhead == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", loggerAhead.name);
                            Log.d(tag, "Looking ahead " + lookAheadPages + " pages");
                        }
                        Group nextBest = chooseBestGroup(section, remainingItems, pagesCopy, pageboxesCopy, width, height, portrait, lookAheadPages - 1, preserveItemOrder);
                        if (nextBest != null) {
                            attempt.setScore(attempt.getScore() + nextBest.getScore());
                            FlipLogger logger2 = GroupLayouts.templatesLog;
                            if (logger2.enabled) {
                                String tag = logger2 == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger2.name);
                                Log.d(tag, "Score for " + template.getName() + " after looking ahead: " + attempt.getScore());
                            }
                        } else {
                            FlipLogger logger2 = GroupLayouts.templatesLog;
                            if (logger2.enabled) {
                                String tag = logger2 == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger2.name);
                                StringUtils2.logConcat("Nothing to look ahead to for ", template.getName(), tag);
                            }
                        }
                    }
                    // Only a strictly higher score replaces the current best, so on a tie the
                    // earlier template in list order wins.
                    if (bestGroup == null || bestGroup.getScore() < attempt.getScore()) {
                        bestGroup = attempt;
                    }
                }
            }
        }
        // The found sidebar group is consumed whether it became the page or was only offered to
        // the attempts, so it is not offered again.
        if (sidebarGroup != null) {
            arrayList.remove(sidebarGroup);
        }
        return bestGroup;
    }

    /**
     * Lays out the next page from list, given the previous pages in list2. It returns the chosen
     * Group with the items it consumed, expanded through getGroupItems. height is reduced by the
     * gutter before use, and width and preserveItemOrder pass through to Group. An empty list yields a null group
     * with an empty item list.
     */
    public static final kotlin.Pair<Group, List<FeedItem>> layoutSection(Section section, List<FeedItem> list, List<Group> list2, ArrayList<SidebarGroup> arrayList, int width, int height, boolean preserveItemOrder) {
        section.getClass();
        if (list.isEmpty()) {
            if (!list.isEmpty()) {
                ErrorReporter2.warn("There are " + list.size() + " non-brand safe items. Section EOF: " + section.eof + ". There are " + list2.size() + " pages.", new IllegalStateException("Brand safety checks caused potential section loading issue"));
            }
            return new kotlin.Pair<>(null, kotlin.collections.CollectionsKt.emptyList());
        }
        int usableHeight = height - ((Number) GroupLayouts.gutter.getValue()).intValue();
        AppSessionManager appSessionManager = AppSessionManager.instance;
        appSessionManager.getClass();
        // Orientation value 1 is Android's portrait constant.
        boolean isPortrait = appSessionManager.getResources2().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        SectionPageTemplate fTemplate = GroupLayouts.forcedTemplate;
        Group bestGroup = null;
        // A forced template that needs more items than remain is ignored, and normal selection
        // runs instead.
        if (fTemplate == null || fTemplate.getNumberOfItems() > list.size()) {
            if (section.getMeta().getNumbered()) {
                // Numbered sections always use pageTemplate, with no scoring.
                bestGroup = new Group(section, GroupLayouts.pageTemplate, list, null, isPortrait, width, usableHeight, preserveItemOrder);
            } else {
                FeedItem feedItem = list.get(0);
                // An album or section-cover first item takes a page by itself with the default
                // template.
                if (feedItem.isAlbum() || feedItem.isSectionCover()) {
                    Group albumOrCoverGroup = new Group(section, GroupLayouts.defaultTemplate, feedItem, GroupType.REGULAR);
                    bestGroup = albumOrCoverGroup;
                }
                if (bestGroup == null) {
                    bestGroup = chooseBestGroup(section, list, list2, arrayList, width, usableHeight, isPortrait, 1, preserveItemOrder);
                }
            }
            if (bestGroup != null) {
                // Continues the item numbering. It walks back to the latest page with a positive
                // first display number and takes the number of that page's last item. Example: a
                // previous page starting at 7 with 3 items ends at 9, so this page starts at 10;
                // with no numbered page before it, this page starts at 1.
                int lastDisplayNumber = 0;
                int pageIndex = list2.size() - 1;
                while (pageIndex >= 0 && lastDisplayNumber == 0) {
                    Group page = list2.get(pageIndex);
                    if (page.getFirstItemDisplayNumber() > 0) {
                        lastDisplayNumber = (page.getItems().size() > 0 ? page.getItems().size() - 1 : 0) + page.getFirstItemDisplayNumber();
                    }
                    --pageIndex;
                }
                bestGroup.setFirstItemDisplayNumber(lastDisplayNumber + 1);
            }
        } else {
            // A forced template returns at once, skipping display numbering and the score logging
            // below.
            bestGroup = new Group(section, fTemplate, list, null, isPortrait, width, usableHeight, preserveItemOrder);
            return new kotlin.Pair<>(bestGroup, getGroupItems(bestGroup));
        }
        // Fallback when chooseBestGroup finds nothing: the first item alone with the default
        // template, so a non-empty list always yields a page.
        if (bestGroup == null) {
            FeedItem first = (FeedItem) kotlin.collections.CollectionsKt.first(list);
            bestGroup = new Group(section, GroupLayouts.defaultTemplate, first, GroupType.REGULAR);
        }
        ArrayList<FeedItem> groupItems = getGroupItems(bestGroup);
        FlipLogger logger = GroupLayouts.templatesLog;
        if (logger.enabled) {
            String tag = logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
            Log.d(tag, "template: " + bestGroup.getTemplate().getName() + " - " + bestGroup.getTemplate().getDescription());
        }
        // Debug only: logs each item's score in its template area, since getAreas(isPortrait) is
        // indexed in step with the group's items.
        for (int i = 0; i < bestGroup.getItems().size(); ++i) {
            FeedItem item = bestGroup.getItems().get(i);
            logger = GroupLayouts.templatesLog;
            if (logger.enabled) {
                String tag = logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
                StringBuilder msg = new StringBuilder("item ").append(item.hashCode()).append(", item score: ").append(FeedLayoutScorer.scoreItem(ViewUtils.displayMetrics.widthPixels, ViewUtils.displayMetrics.heightPixels, bestGroup.getTemplate().getAreas(isPortrait).get(i), section, item, isPortrait)).append(", ");
                msg.append(item.getType()).append(", ").append(item.getId()).append(", ");
                msg.append(item.getTitle()).append(", ");
                Log.d(tag, msg.toString());
            }
        }
        logger = GroupLayouts.templatesLog;
        if (logger.enabled) {
            String tag = logger == FlipLogger.MAIN ? FlipLogger.LOG_TAG : StringUtils2.concat(FlipLogger.LOG_TAG, ": ", logger.name);
            Log.d(tag, "group score: " + bestGroup.getScore());
        }
        return new kotlin.Pair<>(bestGroup, groupItems);
    }

    /**
     * Flattens a group's items for the caller. A "list" item is replaced by the items that refer
     * to it, or by nothing if that is null, and every other item is kept as is. This is the set
     * that layoutSection callers remove from their pending items.
     */
    public static final ArrayList<FeedItem> getGroupItems(Group group) {
        ArrayList<FeedItem> arrayList = new ArrayList();
        for (FeedItem item : group.getItems()) {
            if (item.isType("list")) {
                List<FeedItem> referredByItems = item.getReferredByItems();
                if (referredByItems != null) {
                    arrayList.addAll(referredByItems);
                }
            } else {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    /**
     * Splits a grouped item's sub-items into consecutive pages. Each pass of the loop builds one
     * page and removes the items it used, until none remain. Each page gets franchise metadata
     * with its own index, its end index and the ad's verification scripts when there are any. width
     * and height pass through to Group and layoutSection.
     */
    public static final ArrayList<Group> buildFranchiseGroups(Section section, FeedItem feedItem, List<Group> list, int width, int height) {
        List<VendorVerification> list2;
        section.getClass();
        feedItem.getClass();
        ArrayList<Group> franchiseGroups = new ArrayList();
        List<FeedItem> items = feedItem.getItems();
        ArrayList<FeedItem> items2 = new ArrayList(items != null ? items.size() : 0);
        List<FeedItem> subItems = feedItem.getItems();
        if (subItems != null) {
            for (FeedItem item : subItems) {
                // Only items for which isItemVisible is false are kept, but every sub-item gets
                // its parent group set, kept or not.
                if (!section.isItemVisible(item)) {
                    // In a "likes" group on a profile section, the current user's own activity
                    // items are replaced by the item they refer to, or kept as they are if that is
                    // null.
                    if (!"likes".equals(feedItem.getGroupType()) || !item.isActivityItem() || !section.isNativeProfile() || !section.isCurrentUserId(item.getUserid())) {
                        items2.add(item);
                    } else {
                        FeedItem refersTo = item.isActivityItem() ? item.getRefersTo() : null;
                        if (refersTo == null) {
                            refersTo = item;
                        }
                        items2.add(refersTo);
                    }
                }
                item.setParentGroup(feedItem);
            }
        }
        int startIndex = 0;
        while (!items2.isEmpty()) {
            FeedItemRenderHints renderHints2 = feedItem.getGroupRenderHints();
            // A preferred layout style applies only when enough items remain for that template;
            // otherwise this pass falls through to the later options.
            boolean isEqualStack = java.util.Objects.equals(renderHints2 != null ? renderHints2.preferredLayoutStyle : null, "equalStack") && items2.size() >= PageTemplates.EQUAL_STACK.getNumberOfItems();
            // The equal stack layout is only used when every item is a video.
            if (isEqualStack && !items2.isEmpty()) {
                Iterator<FeedItem> itemIt = items2.iterator();
                while (true) {
                    if (!itemIt.hasNext()) {
                        break;
                    }
                    if (!itemIt.next().isVideo()) {
                        isEqualStack = false;
                        break;
                    }
                }
            }
            FeedItemRenderHints renderHints3 = feedItem.getGroupRenderHints();
            boolean isThreeUp = java.util.Objects.equals(renderHints3 != null ? renderHints3.preferredLayoutStyle : null, "threeUpCover") && items2.size() >= PageTemplates.THREE_UP_COVER.getNumberOfItems();
            FeedItemRenderHints renderHints4 = feedItem.getGroupRenderHints();
            boolean isFourUp = java.util.Objects.equals(renderHints4 != null ? renderHints4.preferredLayoutStyle : null, "fourUpGrid") && items2.size() >= PageTemplates.FOUR_UP_GRID.getNumberOfItems();
            Group franchiseGroup = null;
            // A fixed-style template takes all the remaining items at once, so the loop ends after
            // this page.
            if (isEqualStack) {
                franchiseGroup = new Group(section, PageTemplates.EQUAL_STACK, items2, null, true, width, height, true);
                items2.clear();
            } else if (isThreeUp) {
                franchiseGroup = new Group(section, PageTemplates.THREE_UP_COVER, items2, null, true, width, height, true);
                items2.clear();
            } else if (isFourUp) {
                franchiseGroup = new Group(section, PageTemplates.FOUR_UP_GRID, items2, null, true, width, height, true);
                items2.clear();
            } else {
                // Otherwise the page is laid out normally with an empty sidebar list, and only the
                // items it consumed are removed, so the loop continues with the rest.
                kotlin.Pair<Group, List<FeedItem>> layoutResult = layoutSection(section, items2, list, new ArrayList<>(), width, height, true);
                franchiseGroup = layoutResult.getFirst();
                items2.removeAll(layoutResult.getSecond());
            }
            if (franchiseGroup != null) {
                FeedItemHolder franchiseMetaData = new FeedItemHolder(feedItem);
                franchiseMetaData.primaryText = feedItem.getTitle();
                FeedSectionLink detailSectionLink = feedItem.getDetailSectionLink();
                if (detailSectionLink != null) {
                    franchiseMetaData.secondaryText = detailSectionLink.remoteid;
                    franchiseMetaData.label = detailSectionLink.title;
                }
                // startIndex counts the pages built so far, starting at 0.
                franchiseMetaData.startIndex = startIndex;
                startIndex++;
                franchiseGroup.setFranchiseMeta(franchiseMetaData);
                AdHolder adHolder = feedItem.getAdHolder();
                list2 = null;
                if (adHolder != null) {
                    Ad ad = adHolder.ad;
                    if (ad != null) {
                        list2 = ad.vendor_verification_scripts;
                    }
                }
                franchiseGroup.setOpenMeasurementVerification(list2);
                franchiseGroups.add(franchiseGroup);
            }
        }
        // endIndex is known only once every page exists, so a second pass sets it to the page
        // count on each page.
        for (Group group : franchiseGroups) {
            FeedItemHolder franchiseMeta = group.getFranchiseMeta();
            if (franchiseMeta != null) {
                franchiseMeta.endIndex = franchiseGroups.size();
            }
        }
        return franchiseGroups;
    }
}
