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
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.flipboard.data.models.ValidSectionLink
import flipboard.app.R
import flipboard.activities.FlipboardActivity
import flipboard.gui.section.SectionContentGuideHeaderView
import flipboard.model.BoardsResponse
import flipboard.model.Commentary
import flipboard.model.FeedItem
import flipboard.model.SidebarGroup
import flipboard.toolbox.usage.UsageEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Content guide for a section, shown from the fast section switcher
 */
class SectionContentGuideController(
        activity: FlipboardActivity,
        section: Section,
        previous: Section? = null,
        list: List<ValidSectionLink>? = null,
        @JvmField val navigationListener: ((FeedItem) -> Unit)? = null,
        val navSource: String = "fast_section_switcher"
) {
    @JvmField val activity: FlipboardActivity = activity
    /**
     * Assigned in init from previous ?: section, so every later member, including addSidebarGroups
     * and the usage event, works on this value rather than on the constructor argument.
     */
    @JvmField val section: Section

    val flipper = ViewFlipper(activity)
    /**
     * Inflating with the flipper as root attaches the layout as the flipper's child 0, which
     * resetFlipper returns to.
     */
    val contentView = LayoutInflater.from(activity).inflate(R.layout.section_content_guide, flipper)

    @JvmField val headerView = contentView.findViewById<View>(R.id.section_content_guide_header) as SectionContentGuideHeaderView

    @JvmField val switcherDialog = BottomSheetDialog(activity)

    /**
     * Starts empty. The loading branches replace items wholesale and then call refresh(), and never
     * append to the existing list.
     */
    @JvmField val adapter: MultiTypeAdapter = MultiTypeAdapter().apply { items = emptyList<Any?>() }

    init {
        val contentRecycler = contentView.findViewById<View>(R.id.section_content_guide_content) as RecyclerView
        // When previous is given, the guide describes previous instead of section; the topic
        // branch then also uses the passed link list for preview rows.
        this.section = previous ?: section
        contentRecycler.layoutManager = LinearLayoutManager(activity)
        contentRecycler.adapter = adapter

        val isProfile = this.section.isProfile()
        val currentSection = this.section

        // Only topic titles go through ResultUtils.formatTopicTitle; a null title stays null in both cases.
        headerView.setTitle(if (currentSection.isTopicFeed()) currentSection.title?.let { ResultUtils.formatTopicTitle(it) } else currentSection.title)

        // Applies only to profile sections: the magazineTarget must resolve to a magazine whose
        // author userid equals the signed-in uid. For non-profiles, run short-circuits and the
        // lookup is skipped.
        val isCurrentAndSignedInUserProfile = isProfile && run {
            val profileUser = AppSessionManager.instance.user.findMagazineByTarget(currentSection.getMeta().magazineTarget)
            profileUser != null && AppSessionManager.instance.user.userId == profileUser.author.userid
        }
        // Dynamic feeds never get the options button; otherwise any one of customizable, own
        // profile or non-special section is enough to show it.
        val showOptionsButton = !currentSection.getMeta().dynamicFeed && (currentSection.isCustomizable() || isCurrentAndSignedInUserProfile || !DeviceUtils.isSpecialSection(currentSection))

        val displayOverflowMenu = { SectionMenuListener(this, 3).invoke(headerView); Unit }
        headerView.followButton.apply {
            val isSignedIn = AppSessionManager.instance.user
            // The follow button needs both a followable section and a non-anonymous user;
            // otherwise it is removed from layout with GONE.
            if (currentSection.canAddToHome(isSignedIn) && !isSignedIn.isAnonymous()) {
                // Prefers the user's stored section with the same remoteid so the button reflects
                // followed state, and falls back to the section being shown.
                val freshSection = isSignedIn.findSection(currentSection.tocSection.remoteid) ?: currentSection
                visibility = View.VISIBLE
                setSection(freshSection)
                setFeedId(freshSection.tocSection.remoteid)
                from = "fast_section_switcher"
                onShowPersonalizeSheet = displayOverflowMenu
            } else {
                visibility = View.GONE
            }
        }

        headerView.setOptionsButtonVisibility(showOptionsButton)
        headerView.onOptionsClick = { SectionMenuListener(this, 3).invoke(it) }

        val account = AppSessionManager.instance.user
        val flipboard = account.findAccountByService("flipboard")

        // The branches are tested in order and the first match wins: board (the user's own), content
        // guide (bundle), profile, topic, large header, then the default sidebar-group path.
        if (currentSection.isBoardFeed()) {
            // Uses the signed-in user's flipboard account profile for the image and the byline
            // name; when that account is missing, both are passed as null.
            headerView.bindHeader(HeaderImageStyle.SMALL_INLINE, flipboard?.userService?.profileImageUrl, LenientFormatter.format(activity.getString(R.string.toc_magazine_byline), flipboard?.userService?.name))

            ObservableFactory.subscribe(DeviceUtils.api(AppSessionManager.instance).getBoards(currentSection.boardIdOrDefault)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext { SectionMenuListener(this, 1).invoke(it) })
        } else {
            if (currentSection.isBundleFeed()) {
                headerView.bindHeaderImage(HeaderImageStyle.HIDDEN)
                // Two independent subscriptions start back to back here, one for boards and one
                // for the content guide itself, each with its own callbacks on this controller.
                ObservableFactory.subscribe(DeviceUtils.api(AppSessionManager.instance).getBoards(currentSection.boardIdOrDefault)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext { SectionMenuListener(this, 2).invoke(it) })

                ObservableFactory.subscribe(DeviceUtils.api(AppSessionManager.instance).getContentGuide(currentSection.tocSection.remoteid)
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).map(ContentGuideSectionsMapper(this, 0))
                        .observeOn(AndroidSchedulers.mainThread()).doOnNext(ContentGuideSectionsMapper(this, 0)))
            } else if (isProfile) {
                // Your own profile shows the flipboard account byline; another user's profile uses
                // the profile link image and authorDisplayName.
                if (currentSection.isUserProfile(account.userId)) {
                    headerView.bindHeader(HeaderImageStyle.SMALL_INLINE, flipboard?.userService?.profileImageUrl, LenientFormatter.format(activity.getString(R.string.toc_magazine_byline), flipboard?.userService?.name))
                } else {
                    val profileSectionLink = currentSection.getMeta().profileSectionLink
                    val usernameStr = currentSection.authorName
                    headerView.bindHeaderImage(HeaderImageStyle.SMALL_INLINE, profileSectionLink?.image, LenientFormatter.format(activity.getString(R.string.toc_magazine_byline), usernameStr))
                }

                val descriptionStr = currentSection.tocSection.description
                val socialActivityId = currentSection.tocItem?.socialActivityId
                // With a social activity id, the description is handed to BranchedFunction together
                // with the commentary fetch, to be applied (after the follower count) when the
                // fetch answers; without one, it is set right away.
                if (socialActivityId != null) {
                    val activityIds = listOf(socialActivityId)
                    ObservableFactory.subscribe(DeviceUtils.api(AppSessionManager.instance).fetchCommentary(activityIds).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).doOnNext { BranchedFunction(descriptionStr, this, 0).invoke(it) })
                } else {
                    headerView.setDescription(descriptionStr)
                }

                // Contributors are loaded by the section's remoteid and turned into rows before they
                // are delivered.
                ObservableFactory.subscribe(DeviceUtils.api(AppSessionManager.instance).getContributors(currentSection.tocSection.remoteid)
                        .subscribeOn(Schedulers.io()).observeOn(Schedulers.computation()).map { contributorRows(it.contributors.orEmpty()) }
                        .observeOn(AndroidSchedulers.mainThread()).doOnNext(MetricMapper(this, 0)))

            } else if (currentSection.isTopicFeed()) {
                headerView.bindHeaderImage(HeaderImageStyle.HIDDEN)
                ObservableFactory.subscribe(currentSection.observeRemoteIds()
                        .map(MetricMapper(this, 1))
                        .observeOn(AndroidSchedulers.mainThread()).doOnNext(MetricMapper(this, 1)))

                // Preview rows are filled synchronously from the passed links while meta is still
                // loading, so the list is not empty in the meantime. This needs both previous and
                // list to be non-null.
                if (previous != null && list != null) {
                    val previewSections = list.map { link: ValidSectionLink ->
                        ContentGuideCard(
                                link.title,
                                null,
                                link.image?.smallUrl,
                                remoteId = link.remoteId,
                                placeholderResId = R.drawable.light_gray_box,
                                isCircle = false,
                                onClick = SwitchRunnable(this, link, 24)
                        )
                    }
                    adapter.items = previewSections
                    adapter.refresh()
                }
            } else if (currentSection.isCommunityFeed()) {
                val profileSectionLink = currentSection.getMeta().profileSectionLink
                headerView.bindHeaderImage(HeaderImageStyle.LARGE_TOP, profileSectionLink?.image)
                profileSectionLink?.remoteid?.let { DeviceUtils.api(AppSessionManager.instance).fetchCommentary(listOf(it)) }?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())?.doOnNext { BranchedFunction(currentSection.tocSection.description, this, 0).invoke(it) }?.let { ObservableFactory.subscribe(it) }

                ObservableFactory.subscribe(currentSection.observeRemoteIds()
                        .observeOn(Schedulers.computation())
                        .map(MetricMapper(this, 1))
                        .observeOn(AndroidSchedulers.mainThread()).doOnNext(MetricMapper(this, 1)))
            } else {
                val profileSectionLink = currentSection.getMeta().profileSectionLink

                // With a profile link the header shows its image and a byline built from its
                // title; without one the image is hidden. The description is set in both cases.
                if (profileSectionLink != null) {
                    headerView.bindHeaderImage(HeaderImageStyle.SMALL_INLINE, profileSectionLink.image, LenientFormatter.format(activity.getString(R.string.toc_magazine_byline), profileSectionLink.title))
                } else {
                    headerView.bindHeaderImage(HeaderImageStyle.HIDDEN)
                }
                headerView.setDescription(currentSection.tocSection.description)

                ObservableFactory.subscribe(currentSection.observeRemoteIds()
                        .observeOn(Schedulers.computation()).map(MetricMapper(this, 1))
                        .observeOn(AndroidSchedulers.mainThread()).doOnNext(MetricMapper(this, 1)))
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
                    if (!section.isUserProfile(AppSessionManager.instance.user.userId) && oneGroup.usageType == "magazines") {
                        LenientFormatter.format(activity.getString(R.string.magazines_by_format), oneGroup.title)
                    } else {
                        oneGroup.title
                    }
                } else {
                    oneGroup.title
                }

                items.add(ContentGuideHeader(actualUseTitle))
                val groupHostRows = notUninitializedItems.map { item ->
                    ContentGuideCard(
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
            // Only the fullscreen case expands the sheet (state 3); otherwise the dialog is left
            // as it is.
            switcherDialog.behavior.state = 3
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

    /** The same as pushView; the name ActionDispatcher calls. */
    fun showSheet(view: View?, fullscreen: Boolean) = pushView(view, fullscreen)

    /** Where taps in the guide are reported from, and the section they are reported for. */
    val navFrom get() = navSource
    val usageSection get() = section

    fun showSwitcherDialog() {
        // Must run after construction, because the flipper already holds the guide view that
        // becomes the dialog content. Touching outside the dialog cancels it.
        switcherDialog.setContentView(flipper)
        switcherDialog.dismissWithAnimation = true
        switcherDialog.behavior.skipCollapsed = true
        switcherDialog.setCanceledOnTouchOutside(true)
        switcherDialog.show()
        // Logs the tap against the resolved section, which is previous when one was given.
        UsageEvents.createSectionEvent(UsageEvent.EventCategory.section, UsageEvent.EventAction.tap_fast_section_switcher, section).submit()
    }

    /**
     * A "Contributing to" heading and one row per contributor, showing the first magazine it links
     * to; a tap opens that magazine (SwitchRunnable kind 28).
     */
    fun contributorRows(contributors: List<Commentary>): List<Any?> {
        if (contributors.isEmpty()) return emptyList()
        val rows = mutableListOf<Any?>(ContentGuideHeader(activity.getString(R.string.contributor_magazines_title)))
        contributors.mapTo(rows) {
            val link = it.sectionLinks?.firstOrNull()
            ContentGuideCard(link?.title ?: it.authorDisplayName, it.authorDisplayName, image = link?.image ?: it.authorImage,
                    placeholderResId = R.drawable.light_gray_box, onClick = SwitchRunnable(it, this, 28))
        }
        return rows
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
                adapter.refresh()
                return
            }

            val sources = section.subsections.orEmpty()

            val titleText = activity.getString(R.string.add_sources_row_title)
            val descriptionText = activity.getString(R.string.add_sources_row_description)
            val onClick = ActionDispatcher(first = controller, second = section, third = sources, operator = 26)

            rows.add(ActionRow(titleText, descriptionText, onClick))

            if (sources.isNotEmpty()) {
                rows.add(ContentGuideHeader(activity.getString(R.string.source_magazines_title)))
                val subsections = sources.map {
                    val isUser = it.feedType == "profile"
                    // Gets or creates a Section for each source so the row can read its author,
                    // image and meta.
                    val subsection = AppSessionManager.instance.user.getOrCreateSection(it.remoteid, it.feedType, it.title, it.service, null)

                    ContentGuideCard(it.title,
                            subsection.authorName,
                            image = subsection.getMeta().topicImage ?: subsection.tocSection.image ?: subsection.tocItem?.availableImage,
                            placeholderResId = if (isUser) 2131230874 else R.drawable.light_gray_box,
                            isCircle = isUser,
                            onClick = SwitchRunnable(subsection, controller, 26),
                            onLongClick = ActionDispatcher(first = controller, second = it, third = section, operator = 27)
                    )
                }
                subsections.toCollection(rows)
            }
            adapter.items = rows
            adapter.refresh()
        }
    }
}
