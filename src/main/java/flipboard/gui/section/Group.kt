/*
 * Builds one page of a section. The main constructor fills each area of a layout template with the
 * highest-scoring feed item, and can also place a list of status items in the first area and at
 * most one pagebox. It adds up the chosen scores in score so callers can compare candidate groups.
 * The other constructors wrap a single item, a fixed list, a pagebox or an ad without scoring
 * areas. writeToParcel stores only names and ids in a Bundle, and the Parcel constructor rebuilds
 * the group by looking those ids up again in the current account's sections.
 */
package flipboard.gui.section

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import flipboard.model.FeedItem
import flipboard.model.SectionPageTemplate
import flipboard.model.SidebarGroup
import flipboard.model.VendorVerification
import unnamed.AdHolder
import unnamed.AppSessionManager
import unnamed.AppUtils
import unnamed.CommonUtils
import unnamed.ConfigDispatcher
import unnamed.ErrorReporter2
import unnamed.FeedItemHolder
import unnamed.FeedLayoutScorer
import unnamed.GroupLayouts
import unnamed.GroupType
import unnamed.GsonHelper
import unnamed.ItemLayout
import unnamed.ItemOrder
import unnamed.BaseEncoder
import unnamed.PageboxTypes
import unnamed.ParcelCreator
import unnamed.Section

/**
 *
 * A section in the app is broken up into a list of groups, each laid out with one template.
 *
 */
class Group : Parcelable {
    /**
     * Template for laying out this group
     */
    val template: SectionPageTemplate

    /**
     * Type of group
     */
    val pageType: GroupType

    /**
     * items in this group
     */
    val items: List<FeedItem>

    /**
     * section owner of this group
     */
    @Transient
    val section: Section?

    /**
     * pagebox that may be placed in this group
     */
    val pagebox: SidebarGroup?

    var isPageboxUsed = false
        /**
         * True once a pagebox item has been placed in items. The main constructor checks it so a
         * pagebox fills at most one area, and it can only change inside the class.
         */
        private set

    /**
     * franchise meta data, if any
     */
    var franchiseMeta: FeedItemHolder? = null

    /**
     * indicates the display number to use for the first item in the group.
     * used for sections supporting numbered item layout
     */
    var firstItemDisplayNumber: Int = 0

    /**
     * whether the header is hidden for this group
     */
    var hideHeader: Boolean = false

    /**
     * score of this group. higher is better
     */
    var score: Int = 0

    /**
     * Not written by writeToParcel, so a group rebuilt from a parcel starts with false here.
     */
    @Transient
    @JvmField
    var isBrandSafetyOk: Boolean = false

    /**
     * injected ad
     */
    val ad: AdHolder?

    var openMeasurementVerification: List<VendorVerification>? = null

    /**
     * Creates a group for a given template. Picks the best scoring item from the given
     * list of articles for each area of the template.
     *
     * @param section        the section the group belongs to
     * @param template       the template to be used.
     * @param availableItems the items to build the group from.
     * @param width          the width of the page in pixels.
     * @param height         the height of the page in pixels.
     */
    constructor(section: Section, template: SectionPageTemplate, availableItems: List<FeedItem>, pagebox: SidebarGroup?,
                portrait: Boolean, width: Int, height: Int,
                preserveItemOrderStrictly: Boolean) {
        this.template = template
        this.section = section
        // Groups laid out from a template never carry an ad; only the ad constructor sets one.
        this.ad = null
        // Drop pageboxes of a type that isn't supported
        this.pagebox = if (pagebox != null && pagebox.pageboxHints != null && !PageboxTypes.supported.contains(pagebox.pageboxHints.type)) {
            null
        } else {
            pagebox
        }
        this.pageType = GroupType.REGULAR
        this.franchiseMeta = null
        val itemsInGroup = ArrayList<FeedItem>(20)
        this.items = itemsInGroup
        // Keys are the item id plus "|" plus sourceURL, so the same id from another source counts
        // as a different item. Items with a null id are never recorded here.
        val itemIdsInGroup = HashSet<String>(itemsInGroup.size)

        // The size of this per-orientation area list decides the single-area, three-area and
        // four-area rules below.
        val areas = ArrayList<SectionPageTemplate.Area>(template.getAreas(portrait))
        var areaLimit = areas.size
        var firstIndex = 0

        // When the template asks for a tweet list, area 0 holds one synthetic "list" item that
        // groups several status items.
        if (template.tweetList) {
            // scaledDensity is density times the user's font scale, so this is 6 divided by the
            // font scale, truncated. At scale 1.0 it is 6; at 1.3 it is 4 (6 / 1.3 = 4.6).
            val tweetLimit =
                    (AppSessionManager.instance.resources2.displayMetrics.density * 6f / AppSessionManager.instance.resources2.displayMetrics.scaledDensity).toInt()
            val tweets = ArrayList<FeedItem>(tweetLimit)
            val availItems = availableItems.size
            var i = 0
            // Scans at most three times the limit from the front of the list, for example 18 items
            // for a limit of 6, and collects status items only.
            while (tweets.size < tweetLimit && i < tweetLimit * 3 && i < availItems) {
                val fi = availableItems[i]
                if (fi.isStatus) {
                    tweets.add(fi)
                }
                i++
            }
            // The list is built only if enough status items were found. Otherwise firstIndex stays
            // 0 and area 0 is filled like the others.
            if (tweets.size >= tweetLimit) {
                for (server in tweets) {
                    if (server.id != null) {
                        itemIdsInGroup.add(server.id + "|" + server.sourceURL)
                    }
                }
                // Each status item adds 1000, so six add 6000. The area limit drops by one for the
                // list's own area and rises by one per status item, so with 3 areas and 6 tweets
                // the first 8 available items are considered below.
                score += tweets.size * 1000
                areaLimit--
                areaLimit += tweets.size

                val tweetList = FeedItem()
                tweetList.type = "list"
                tweetList.referredByItems = tweets
                itemsInGroup.add(tweetList)
                firstIndex = 1
            }
        }

        // Only consider as many items as there are areas to fill
        val availableItemsInGroup = availableItems.subList(0, Math.min(areaLimit, availableItems.size))

        // For each remaining area, every candidate is scored and the highest-scoring one is kept.
        // A tie keeps the earlier item.
        for (i in firstIndex..areas.size - 1) {
            var bestThis: FeedItem? = null
            var bestThisScore = Integer.MIN_VALUE
            val a = areas[i]
            // With strict order, area i may only take the item at index i, and gets none if the
            // list is shorter. Otherwise every candidate can be picked for any area.
            var index = if (preserveItemOrderStrictly) i else 0
            val toIndex = if (preserveItemOrderStrictly) Math.min(i + 1, availableItemsInGroup.size) else availableItemsInGroup.size
            // number of items looked at so far for this area
            var position = 0
            while (index < toIndex) {
                val item = availableItemsInGroup[index]

                // Don't show albums or already added groups or items in group at all
                if (!item.isAlbum && !item.isGroup && !itemIdsInGroup.contains(item.id + "|" + item.sourceURL)) {
                    // Penalize pinned notifications when the template has a single area
                    var scoreThis = if (areas.size == 1 && item.pinnedNotification) -50000 else 0
                    // Penalize items that would leave their original order
                    if (section.getMeta().numbered || section.contentService == "nytimes") {
                        // In the non-strict scan, position equals the item's index, so an item
                        // placed in an area other than its own index loses 10000. In the strict
                        // scan, position is 0 for the single candidate, so every area past the
                        // first takes this penalty.
                        if (i != position) {
                            scoreThis -= 10000
                        }
                    }

                    // Numbered sections skip the layout scorer, so their choice rests only on the
                    // fixed penalties.
                    if (!section.getMeta().numbered) {
                        scoreThis += FeedLayoutScorer.scoreItem(width, height, a, section, item, portrait)
                    }

                    // Applied only to templates with several areas while no user is logged in.
                    if (areas.size > 1 && AppSessionManager.instance.isNotLoggedIn) {
                        // media items and posts with a heroic layout prefer the lead area
                        var heroic = item.isImage || item.isVideo || item.isAudio
                        if (!heroic && item.isPost) {
                            val areaPxX = (a.width * width).toInt()
                            val areaPxY = (height * a.height).toInt()
                            // Full bleed is offered only in templates of three or more areas, and
                            // only for an area at the top that spans the full width.
                            val canFullBleed = areas.size >= 3 && a.getY(portrait) == 0f && a.getWidth(portrait) == 1f

                            val itemLayout: ItemLayout = BaseEncoder.chooseLayout(areaPxX, areaPxY, areaPxY, item, shouldFullBleedForPhone(item, a), canFullBleed, false)

                            // A post counts as heroic when the chosen layout would be full bleed
                            // or image on top.
                            heroic = itemLayout === ItemLayout.FULL_BLEED || itemLayout === ItemLayout.IMAGE_TOP
                        }

                        if (heroic) {
                            // penalize them outside the lead area
                            if (areas.size >= 4) {
                                scoreThis -= 500
                            } else if (i == 1 && a.height < 0.33f || i > 1) {
                                scoreThis -= 10000
                            }
                            // and favor them in the lead area of small templates
                            if (areas.size < 4 && i == 0) {
                                scoreThis += 100
                            }
                        }
                    }

                    // The first eligible item is always taken because bestThis is null, even when
                    // its score is negative.
                    if (bestThis == null || bestThisScore < scoreThis) {
                        bestThis = item
                        bestThisScore = scoreThis
                    }
                }
                index++
                position++
            }

            // Add in a pagebox?
            if (this.pagebox != null && !isPageboxUsed) {
                // Pagebox suitability score for this area, compared below with the best item's
                // score.
                var pb = 0
                // Score the area for a pagebox by its position and size
                pb += if (a.x == 0f) -10000 else 20000
                if (a.x + a.width > 0.95) {
                    pb += 20000
                }
                // Sizes are converted to density-independent pixels: a 0.5-wide area on a 1080 px
                // page at density 3 gives 180.
                val areaPxX = (a.width * width / AppSessionManager.instance.resources2.displayMetrics.density).toInt()
                val areaPxY = (a.height * height / AppSessionManager.instance.resources2.displayMetrics.density).toInt()
                // A pagebox list wants an area 300 to 500 wide and 500 to 900 high; an area that
                // is too short costs the most.
                if (GsonHelper.equalsNullable(this.pagebox.pageboxHints.type, "pageboxList")) {
                    if (areaPxX < 300) {
                        pb -= 30000
                    }
                    if (areaPxX > 500) {
                        pb -= 30000
                    }
                    if (areaPxY < 500) {
                        pb -= 60000
                    }
                    if (areaPxY > 900) {
                        pb -= 10000
                    }
                } else {
                    // Other pagebox kinds only need an area between 150000 and 450000 square
                    // units. For example, 400 × 600 = 240000 passes, while 300 × 400 = 120000
                    // loses 50000.
                    val areaPx = areaPxX * areaPxY
                    if (areaPx < 150000 || areaPx > 450000) {
                        pb -= 50000
                    }
                }

                // The pagebox beats the best item only on a strictly higher score. With no
                // eligible item, bestThisScore is still Integer.MIN_VALUE, so any pagebox score
                // wins. The synthetic item uses the pagebox's group id as its id.
                if (pb > bestThisScore) {
                    val server = FeedItem()
                    server.type = "pagebox"
                    server.id = this.pagebox.groupId
                    server.groupId = this.pagebox.groupId
                    server.sidebarType = this.pagebox.pageboxHints.type
                    bestThis = server
                    bestThisScore = pb
                    isPageboxUsed = true
                }
            }

            // An area left with neither an item nor a pagebox sets score to -100000 and ends the
            // constructor, leaving items filled only up to the previous area.
            val best = bestThis ?: run {
                score = -100000
                return
            }

            // Each area contributes no less than -100000 to the total.
            score += Math.max(-100000, bestThisScore)

            itemsInGroup.add(best)
            // Recording the chosen key keeps later areas from picking the same item again.
            if (best.id != null) {
                itemIdsInGroup.add(best.id + "|" + best.sourceURL)
            }
        }
    }

    /**
     * Whether the item should be shown full bleed in the given area.
     */
    private fun shouldFullBleedForPhone(item: FeedItem, a: SectionPageTemplate.Area): Boolean {
        // True when the area wants full bleed in portrait or the item wants a full page, and the
        // item can show a full-bleed image at the area's width and height.
        return !(!a.fullBleedPortrait && !item.wantsFullPage) && item.canShowFullBleedImage(a.width, a.height)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Produces the template name, the franchise item id or "none", then each item numbered
        // from 1 with its type, display title and id, each entry prefixed by a tab.
        val output = StringBuilder(template.name)
        output.append("franchise: ")
        output.append(if (franchiseMeta?.feedItem?.id == null) "none" else franchiseMeta!!.feedItem.id)
        var i = 0
        for (item in items) {
            i++
            output.append("\tItem ").append(i).append(": ")
            output.append(item.type)
            output.append(", ")
            output.append(AppUtils.getDisplayTitle(item, null))
            output.append(", ")
            output.append(item.id)
        }
        return output.toString()
    }

    /**
     * Only names, ids and scalars are stored; items and sections are looked up again on restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val b = Bundle()
        b.putString("template", template.name)

        // The array has one slot per item, but ids are packed forward and only for items with a
        // type, so trailing slots stay null when some items are skipped.
        val itemIds = arrayOfNulls<String>(items.size)
        var i = 0
        for (item in items) {
            if (item.type != null) {
                itemIds[i++] = item.id
                // The pagebox item's text is saved because it is synthetic and can't be found in
                // the section by id. If several are present, only the last one's text is kept.
                if (item.isPagebox) {
                    b.putString("pageboxItem", item.toString())
                }
            }
        }
        b.putStringArray("itemIds", itemIds)
        b.putInt("score", score)
        if (section != null) {
            b.putString("sectionId", section.toc.remoteid)
        }
        if (pagebox != null) {
            b.putString("pagebox", pagebox.toString())
        }
        if (franchiseMeta != null) {
            val flipBundle = Bundle()
            flipBundle.putString("franchiseGroupItemId", franchiseMeta!!.feedItem.id)
            flipBundle.putString("franchiseGroupItemSectionId", franchiseMeta!!.feedItem.getSectionID())
            flipBundle.putString("title", franchiseMeta!!.primaryText)
            flipBundle.putString("footerTitle", franchiseMeta!!.label)
            flipBundle.putString("remoteid", franchiseMeta!!.secondaryText)
            // The holder's startIndex and endIndex are stored under the page-in-franchise and
            // total-pages keys, and are read back into the same fields.
            flipBundle.putInt("pageInFranchise", franchiseMeta!!.startIndex)
            flipBundle.putInt("totalPagesInFranchise", franchiseMeta!!.endIndex)
            b.putBundle("franchiseMeta", flipBundle)
        }
        // Saved by enum constant name, which the restore side passes to valueOf.
        b.putString("pageType", pageType.name)

        dest.writeBundle(b)
    }

    /**
     * Rebuilds a group from the bundle written by writeToParcel. Fields the bundle doesn't hold,
     * such as hideHeader, firstItemDisplayNumber, isPageboxUsed and openMeasurementVerification,
     * keep their defaults.
     */
    constructor(parcel: Parcel) {
        this.franchiseMeta = null
        val b = parcel.readBundle(Group::class.java.classLoader) ?: throw IllegalArgumentException("Missing bundle in parcel")
        val templateName = b.getString("template")
        val itemIds = b.getStringArray("itemIds")
        val sectionId = b.getString("sectionId")
        val pageTypeString = b.getString("pageType") ?: throw IllegalArgumentException("Missing page type in parcel")

        // valueOf throws IllegalArgumentException if the stored name matches no constant.
        pageType = GroupType.valueOf(pageTypeString)

        if (templateName == null || itemIds == null) {
            throw IllegalArgumentException("Not enough information to unparcel group")
        }

        // An unknown template name is reported with the name attached and then thrown.
        template = AppSessionManager.findSectionTemplate(templateName)
                ?: throw IllegalArgumentException("Couldn't find template").also {
                    ErrorReporter2.report("Template name was $templateName", it)
                }

        val restoredItems = ArrayList<FeedItem>(itemIds.size)
        this.items = restoredItems
        // If the section isn't in the current account, a new Section is made for the id.
        // With no saved id there is no section, and no items are restored.
        var section = AppSessionManager.instance.getCurrentAccount().findSection(sectionId)
        if (section == null && sectionId != null) {
            section = Section(false, sectionId, null, null, null, null)
        }
        this.section = section
        if (section != null) {
            val size = itemIds.size
            for (i in 0..size - 1) {
                // Ids are restored in saved order; an id the section can't resolve is dropped.
                var item = section.findItem(itemIds[i])
                if (item == null) {
                    // The saved pagebox item is used for the first unresolved id only, since its
                    // key is removed afterwards.
                    val pageboxJson = b.getString("pageboxItem")
                    if (pageboxJson != null) {
                        item = GsonHelper.fromJsonString(FeedItem::class.java, pageboxJson) as FeedItem?
                    }
                    b.remove("pageboxItem")
                }
                if (item != null) {
                    restoredItems.add(item)
                }
            }
        }


        score = b.getInt("score")

        // Restore a pagebox
        val pageboxJson = b.getString("pagebox")
        this.pagebox = if (pageboxJson != null) GsonHelper.fromJsonString(SidebarGroup::class.java, pageboxJson) as SidebarGroup? else null

        val fb = b.getBundle("franchiseMeta")
        if (fb != null) {
            var toRestore: FeedItem? = null
            // Franchise meta is restored only when its item can still be found in its own section;
            // otherwise it stays null.
            val section1 = AppSessionManager.instance.getCurrentAccount().findSection(fb.getString("franchiseGroupItemSectionId"))
            if (section1 != null) {
                toRestore = section1.findItem(fb.getString("franchiseGroupItemId"))
            }
            if (toRestore != null) {
                this.franchiseMeta = FeedItemHolder(toRestore)
                this.franchiseMeta!!.startIndex = fb.getInt("pageInFranchise")
                this.franchiseMeta!!.endIndex = fb.getInt("totalPagesInFranchise")
                this.franchiseMeta!!.secondaryText = fb.getString("remoteid")
                this.franchiseMeta!!.primaryText = fb.getString("title")
                this.franchiseMeta!!.label = fb.getString("footerTitle")
            }
        }

        ad = null
    }

    /**
     * An empty group of the given type on the default template, with no section and a score of 0.
     */
    constructor(groupType: GroupType) {
        template = GroupLayouts.defaultTemplate
        pageType = groupType
        section = null
        this.pagebox = null
        this.items = emptyList()
        this.ad = null
    }

    /**
     * Wraps a pagebox in a group
     */
    constructor(section: Section, pagebox: SidebarGroup) {
        template = GroupLayouts.defaultTemplate
        this.section = section
        this.pagebox = pagebox
        // Marked as used because the pagebox is already this group's only item.
        this.isPageboxUsed = true
        pageType = GroupType.REGULAR
        val pageboxItem = FeedItem()
        pageboxItem.type = "pagebox"
        pageboxItem.id = pagebox.groupId
        pageboxItem.groupId = pagebox.groupId
        pageboxItem.sidebarType = pagebox.pageboxHints.type
        this.items = ArrayList(listOf(pageboxItem))
        ad = null
    }

    /**
     * Creates a group with this one item
     */
    constructor(section: Section?, template: SectionPageTemplate, item: FeedItem, pageType: GroupType) {
        this.template = template
        this.items = listOf(item)
        // Nested items raise the score by 10 each, so 3 nested items give 30.
        if (item.items != null) {
            score += item.items.size * 10
        }
        this.section = section
        this.pagebox = null
        this.pageType = pageType
        this.franchiseMeta = null
        this.ad = null
    }

    /**
     * Creates a group with these items
     */
    constructor(section: Section, template: SectionPageTemplate, item: List<FeedItem>, pageType: GroupType) {
        this.template = template
        // The list is kept as passed, not copied, and the score is 10 per item.
        this.items = item
        score += item.size * 10
        this.section = section
        this.pagebox = null
        this.pageType = pageType
        this.franchiseMeta = null
        this.ad = null
    }

    /**
     * An ad group keeps a score of 0 and no franchise data.
     */
    constructor(section: Section, template: SectionPageTemplate, item: FeedItem, ad: AdHolder) {
        this.section = section
        this.template = template
        this.ad = ad
        this.items = listOf(item)
        this.pagebox = null
        this.pageType = GroupType.AD
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<Group> = ParcelCreator(19.toByte()) as Parcelable.Creator<Group>

        const val HEURISTIC_FACTOR_CHARACTER_HEIGHT_TO_WIDTH_RATIO = 1.8

        /**
         * The minimum relative prominence to be considered a featured caption, along with its image.
         */
        private const val MINIMUM_PROMINENCE_TO_CONSIDER_CAPTION = 0.5f
        /**
         * The minimum relative prominence to be considered a non-partial image.
         */
        private const val MINIMUM_PROMINENCE_TO_CONSIDER_IMAGE = 0.25f

        /**
         * Log score calculation details when true
         */
        private const val DEBUG_SCORING = false
    }
}
