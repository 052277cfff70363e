/*
 * Builds the content guide that the fast section switcher shows: a ViewFlipper whose first child
 * is the inflated guide layout, with a header and a RecyclerView backed by one shared adapter. The
 * constructor sets up the title, follow and options buttons, then picks exactly one loading branch
 * by section kind. Each branch starts asynchronous subscriptions whose callbacks later replace the
 * adapter items. pushView and resetFlipper move between stacked views inside the flipper. A caller
 * constructs the controller and then calls showSwitcherDialog to display the flipper and log the
 * tap.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.ViewFlipper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flipboard.data.models.ValidSectionLink
import flipboard.app.R
import flipboard.activities.FlipboardActivity
import flipboard.gui.section.SectionContentGuideHeaderView
import flipboard.model.BoardsResponse
import flipboard.model.FeedItem
import flipboard.model.SidebarGroup
import flipboard.toolbox.usage.UsageEvent

/**
 * Content guide for a section, shown from the fast section switcher
 */
class SectionContentGuideController(
        activity: FlipboardActivity,
        section: Section,
        previous: Section? = null,
        list: List<ValidSectionLink>? = null,
        val navigationListener: s14<FeedItem, Unit>? = null,
        val navSource: String = "fast_section_switcher"
) {
    val activity: FlipboardActivity = activity
    /**
     * Assigned in init from previous ?: section, so every later member, including addSidebarGroups
     * and the usage event, works on this value rather than on the constructor argument.
     */
    val section: Section

    val flipper = ViewFlipper(activity)
    /**
     * Inflating with the flipper as root attaches the layout as the flipper's child 0, which
     * resetFlipper returns to.
     */
    val contentView = LayoutInflater.from(activity).inflate(R.layout.section_content_guide, flipper)

    val headerView = contentView.findViewById<View>(R.id.section_content_guide_header) as SectionContentGuideHeaderView

    val switcherDialog = FlipboardDialog(activity)

    /**
     * Starts empty. The loading branches replace items wholesale and then call h(), and never
     * append to the existing list.
     */
    val adapter: MultiTypeAdapter = MultiTypeAdapter().apply { items = emptyList() }

    init {
        val contentRecycler = contentView.findViewById<View>(R.id.section_content_guide_content) as RecyclerView
        // When previous is given, the guide describes previous instead of section; the topic
        // branch then also uses the passed link list for preview rows.
        this.section = previous ?: section
        contentRecycler.layoutManager = LinearLayoutManager(1)
        contentRecycler.adapter = adapter

        val isProfile = this.section.isProfile()
        val currentSection = this.section

        // Only topic titles go through Strings.formatTitle; a null title stays null in both cases.
        headerView.setTitle(if (currentSection.isTopic()) currentSection.title?.let { Strings.formatTitle(it) } else currentSection.title)

        // Applies only to profile sections: the magazineTarget must resolve to a magazine whose
        // author userid equals the signed-in uid. For non-profiles, run short-circuits and the
        // lookup is skipped.
        val isCurrentAndSignedInUserProfile = isProfile && run {
            val profileUser = FlipboardManager.instance.user.findMagazine(currentSection.meta.magazineTarget)
            profileUser != null && FlipboardManager.instance.user.uid == profileUser.author.userid
        }
        // Dynamic feeds never get the options button; otherwise any one of customizable, own
        // profile or non-special section is enough to show it.
        val showOptionsButton = !currentSection.meta.dynamicFeed && (currentSection.isCustomizable() || isCurrentAndSignedInUserProfile || !DeviceUtils.isSpecialSection(currentSection))

        val displayOverflowMenu = ItemFilter2(this, 0)
        headerView.followButton.apply {
            val isSignedIn = FlipboardManager.instance.user
            // The follow button needs both a followable section and a non-anonymous user;
            // otherwise it is removed from layout with GONE.
            if (currentSection.isFollowable(isSignedIn) && !isSignedIn.isAnonymous()) {
                // Prefers the user's stored section with the same remoteid so the button reflects
                // followed state, and falls back to the section being shown.
                val freshSection = isSignedIn.findSection(currentSection.tocSection.remoteid) ?: currentSection
                visibility = View.VISIBLE
                setSection(freshSection)
                setFeedId(freshSection.tocSection.remoteid)
                setFrom("fast_section_switcher")
                setOnShowPersonalizeSheet(displayOverflowMenu)
            } else {
                visibility = View.GONE
            }
        }

        headerView.setOptionsButtonVisibility(showOptionsButton)
        headerView.setOnOptionsClick(SectionMenuListener(this, 3))

        val account = FlipboardManager.instance.user
        val flipboard = account.findAccount("flipboard")

        // The branches are tested in order and the first match wins: Flipboard section, content
        // guide, profile, topic, large header, then the default sidebar-group path.
        if (currentSection.isFlipboardSection()) {
            // Uses the signed-in user's flipboard account profile for the image and the byline
            // name; when that account is missing, both are passed as null.
            headerView.bindHeader(HeaderImageStyle.SMALL_INLINE, flipboard?.profile?.profileImageUrl, ImageRequestBuilder.format(activity.getString(R.string.toc_magazine_byline), flipboard?.profile?.name))

            ObservableFactory.subscribe(FlipboardManager.instance.boardsManager.loadBoards(currentSection)
                    .q(yg8.b).m(ar.a()).e(GuideHeaderCallback(this, 1), um.f, um.e, um.e))
        } else {
            if (currentSection.hasContentGuide()) {
                headerView.bindHeaderImage(HeaderImageStyle.HIDDEN)
                // Two independent subscriptions start back to back here, one for boards and one
                // for the content guide itself, each with its own callbacks on this controller.
                ObservableFactory.subscribe(FlipboardManager.instance.boardsManager.loadBoards(currentSection)
                        .q(yg8.b).m(ar.a()).e(GuideLoadCallback(this, 2), um.f, um.e, um.e))

                ObservableFactory.subscribe(DeviceUtils.flapClient(FlipboardManager.instance).getContentGuide(currentSection.tocSection.remoteid)
                        .q(yg8.b).m(yg8.a).l(GuideItemsCallback(this, 2))
                        .m(ar.a()).e(GuideMapCallback(this, 2), um.f, um.e, um.e))
            } else if (isProfile) {
                // Your own profile shows the flipboard account byline; another user's profile uses
                // the profile link image and authorDisplayName.
                if (currentSection.isUserProfile(account.uid)) {
                    headerView.bindHeader(HeaderImageStyle.SMALL_INLINE, flipboard?.profile?.profileImageUrl, ImageRequestBuilder.format(activity.getString(R.string.toc_magazine_byline), flipboard?.profile?.name))
                } else {
                    val profileSectionLink = currentSection.meta.profileSectionLink
                    val usernameStr = currentSection.authorDisplayName
                    headerView.bindHeaderImage(HeaderImageStyle.SMALL_INLINE, profileSectionLink?.image, ImageRequestBuilder.format(activity.getString(R.string.toc_magazine_byline), usernameStr))
                }

                val descriptionStr = currentSection.tocSection.description
                val socialActivityId = currentSection.headerItem?.socialActivityId
                // With a social activity id, the description is handed to Consumer2 together with
                // the fetch, to be applied when the fetch answers; without one, it is set right
                // away.
                if (socialActivityId != null) {
                    val activityIds = listOf(socialActivityId)
                    FlipboardManager.instance.socialActivityManager.fetch(activityIds, Consumer2(descriptionStr, this, 0))
                } else {
                    headerView.setDescription(descriptionStr)
                }

                // Contributors are loaded by the section's remoteid and run through a chain of
                // callbacks on this controller before the rows are delivered.
                ObservableFactory.subscribe(DeviceUtils.flapClient(FlipboardManager.instance).getContributors(currentSection.tocSection.remoteid)
                        .q(yg8.b).m(yg8.a).l(GuideRowsCallback(this, 2))
                        .i(GuideLoadCallback(this, 0), Int.MAX_VALUE).m(ar.a()).e(GuideItemsCallback(this, 0), um.f, um.e, um.e))

            } else if (currentSection.isTopic()) {
                headerView.bindHeaderImage(HeaderImageStyle.HIDDEN)
                ObservableFactory.subscribe(currentSection.loadMeta()
                        .l(GuideMapCallback(this, 0))
                        .m(ar.a()).e(GuideRowsCallback(this, 0), um.f, um.e, um.e))

                // Preview rows are filled synchronously from the passed links while meta is still
                // loading, so the list is not empty in the meantime. This needs both previous and
                // list to be non-null.
                if (previous != null && list != null) {
                    val previewSections = list.map { link: ValidSectionLink ->
                        ContentGuideSectionsMapper(
                                link.title,
                                null,
                                link.imageUrl,
                                remoteId = link.remoteId,
                                placeholderResId = R.drawable.light_gray_box,
                                isCircle = false,
                                onClick = SwitchRunnable(this, link, 24)
                        )
                    }
                    adapter.items = previewSections
                    adapter.h()
                }
            } else if (currentSection.hasLargeHeader()) {
                val profileSectionLink = currentSection.meta.profileSectionLink
                headerView.bindHeaderImage(HeaderImageStyle.LARGE_TOP, profileSectionLink?.image)
                currentSection.loadMeta()
                        .l(ProfileLinkCallback(profileSectionLink, this, 0)).m(ar.a()).e(GuideHeaderCallback(this, 0), um.f, um.e, um.e).o(ErrorConsumer(0))

                ObservableFactory.subscribe(currentSection.loadSidebarGroups()
                        .m(yg8.a)
                        .l(GuideLoadCallback(this, 1))
                        .m(ar.a()).e(GuideItemsCallback(this, 1), um.f, um.e, um.e))
            } else {
                val profileSectionLink = currentSection.meta.profileSectionLink

                // With a profile link the header shows its image and a byline built from its
                // title; without one the image is hidden. The description is set in both cases.
                if (profileSectionLink != null) {
                    headerView.bindHeaderImage(HeaderImageStyle.SMALL_INLINE, profileSectionLink.image, ImageRequestBuilder.format(activity.getString(R.string.toc_magazine_byline), profileSectionLink.title))
                } else {
                    headerView.bindHeaderImage(HeaderImageStyle.HIDDEN)
                }
                headerView.setDescription(currentSection.tocSection.description)

                ObservableFactory.subscribe(currentSection.loadSidebarGroups()
                        .m(yg8.a).l(GuideMapCallback(this, 1))
                        .m(ar.a()).e(GuideRowsCallback(this, 1), um.f, um.e, um.e))
            }
        }
    }

    /**
     * Appends to items, per group, one SwitcherAction header followed by one row per usable item.
     * For example, a group of 3 items where one has a null remoteid adds a header and 2 rows, and
     * a group with no usable items adds nothing at all.
     */
    fun addSidebarGroups(
            items: MutableList<Any?>,
            sidebarGroups: List<SidebarGroup>
    ) {
        for (oneGroup in sidebarGroups) {
            // only items that carry a remote id can be shown
            val notUninitializedItems = oneGroup.items.filter { it?.remoteid != null }

            if (notUninitializedItems.isNotEmpty()) {
                // Only magazine groups on someone else's profile get the magazines_by_format
                // title; every other case keeps the group title unchanged.
                val actualUseTitle =  if (section.isProfile()) {
                    if (!section.isUserProfile(FlipboardManager.instance.user.uid) && oneGroup.usageType == "magazines") {
                        ImageRequestBuilder.format(activity.getString(R.string.magazines_by_format), oneGroup.title)
                    } else {
                        oneGroup.title
                    }
                } else {
                    oneGroup.title
                }

                items.add(SwitcherAction(actualUseTitle))
                val groupHostRows = notUninitializedItems.map { item ->
                    ContentGuideSectionsMapper(
                            item.title,
                            item.description,
                            image = item.image,
                            placeholderResId = R.drawable.light_gray_box,
                            isCircle = false,
                            onClick = SwitchRunnable(item, this, 25)
                    )

                }

                // Appends the rows after the header just added, keeping group order.
                groupHostRows.toCollection(items)
            }
        }
    }

    /**
     * Shows the child after the current one. That child is the new view only when the flipper was
     * showing its last child beforehand. Forward animations slide in from the end.
     */
    fun pushView(view: View?, fullscreen: Boolean) {
        flipper.addView(view)
        flipper.setInAnimation(activity, R.anim.slide_in_from_end)
        flipper.setOutAnimation(activity, R.anim.slide_out_to_start)
        flipper.setDisplayedChild(flipper.displayedChild + 1)
        if (fullscreen) {
            // Only the fullscreen case calls M(3) on the dialog's g() result; otherwise the dialog
            // is left as it is.
            switcherDialog.g().M(3)
        }
    }

    /**
     * Reverses the animation direction, shows child 0 first and then removes children from the
     * end. This leaves only the guide view, so the shown view is never one that gets removed.
     */
    fun resetFlipper() {
        flipper.setInAnimation(activity, R.anim.slide_in_from_start)
        flipper.setOutAnimation(activity, R.anim.slide_out_to_end)
        flipper.setDisplayedChild(0)
        while (flipper.childCount > 1) {
            flipper.removeViewAt(flipper.childCount - 1)
        }
    }

    fun showSwitcherDialog() {
        // Must run after construction, because the flipper already holds the guide view that
        // becomes the dialog content. Touching outside the dialog cancels it.
        switcherDialog.setContentView(flipper)
        switcherDialog.K = true
        switcherDialog.g().K(true)
        switcherDialog.setCanceledOnTouchOutside(true)
        switcherDialog.show()
        // Logs the tap against the resolved section, which is previous when one was given.
        sectionUsageEvent(UsageEvent.EventCategory.section, UsageEvent.EventAction.tap_fast_section_switcher, section).submit()
    }

    companion object {
        @JvmStatic
        fun populateSourceRows(controller: SectionContentGuideController, response: BoardsResponse) {
            val adapter = controller.adapter
            val activity = controller.activity
            val section = response.results.firstOrNull()
            val rows = mutableListOf<Any?>()

            if (section == null) {
                adapter.items = rows
                adapter.h()
                return
            }

            val sources = section.subsections

            val titleText = activity.getString(R.string.add_sources_row_title)
            val descriptionText = activity.getString(R.string.add_sources_row_description)
            val onClick = ActionDispatcher(controller, section, sources, 26)

            rows.add(ActionRow(titleText, descriptionText, onClick))

            if (sources.isNotEmpty()) {
                rows.add(SwitcherAction(activity.getString(R.string.source_magazines_title)))
                val subsections = sources.map {
                    val isUser = it.feedType == "profile"
                    // Gets or creates a Section for each source so the row can read its author,
                    // image and meta.
                    val subsection = FlipboardManager.instance.user.getOrCreateSection(it.remoteid, it.feedType, it.title, it.service, null)

                    ContentGuideSectionsMapper(it.title,
                            subsection.authorDisplayName,
                            image = subsection.meta.topicImage ?: subsection.tocSection.image ?: subsection.rootItem?.availableImage,
                            placeholderResId = if (isUser) 2131230874 else R.drawable.light_gray_box,
                            isCircle = isUser,
                            onClick = SwitchRunnable(subsection, controller, 26),
                            onLongClick = ActionDispatcher(controller, it, section, 27)
                    )
                }
                subsections.toCollection(rows)
            }
            adapter.items = rows
            adapter.h()
        }
    }
}
