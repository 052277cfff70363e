/*
 * Builds the cover card for a section in a carousel. bind fills it from a section state and a feed
 * item: it picks the background image, title and action-bar states, shows or hides the create,
 * follow, subscribe and invite controls, and wires their clicks. The section and item that bind
 * stores are what onAttachedToWindow later uses to subscribe to section updates, fetch
 * contributors and observe the item; onDetachedFromWindow removes that observer. setContributors
 * fills the author line, face pile and invite button, and records the count that
 * openSectionProfile branches on.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.EntryPointAccessors
import flipboard.app.R
import flipboard.gui.FLMediaView
import flipboard.gui.FollowButton
import flipboard.gui.MetricBar
import flipboard.gui.comments.OverlappingFacePileView
import flipboard.gui.section.CoreActionsBar
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.Invite
import flipboard.model.TocSection
import flipboard.model.invalidInvite
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SectionCoverView(context: Context) : ConstraintLayout(context), FeedItemView {
    private val backgroundImageView: FLMediaView by bindView(R.id.section_cover_background_image)

    private val titleTextView: TextView by bindView(R.id.section_cover_title)

    private val subtitleTextView: TextView by bindView(R.id.section_cover_subtitle)

    private val authorTextView: TextView by bindView(R.id.section_cover_author)

    private val contributorAvatars: OverlappingFacePileView by bindView(R.id.section_cover_contributor_avatars)

    private val inviteButton: View by bindView(R.id.section_cover_invite_contributors)

    private val actionButtonOverflow: View by bindView(R.id.section_cover_overflow)

    private val actionButtonCreateFlip: View by bindView(R.id.section_cover_action_create_flip)

    private val actionButtonFollow: FollowButton by bindView(R.id.section_cover_action_follow)

    private val actionButtonSubscribe: ImageView by bindView(R.id.section_cover_action_subscribe)

    private val coreActionsBar: CoreActionsBar by bindView(R.id.section_cover_core_actions)

    private val infoTextView: TextView by bindView(R.id.section_cover_info)

    val metricBar: MetricBar by bindView(R.id.section_cover_metric_bar)

    private val backButton: View by bindView(R.id.section_cover_back)

    private val privacyIcon: View by bindView(R.id.section_cover_privacy_icon)

    private val acceptInviteButton: View by bindView(R.id.section_cover_action_accept_invite)

    /**
     * Last state passed to bind; it stays null until bind gets a non-null state. It gates the
     * attach-time subscription, the invite click listener and setSubscribed.
     */
    var section: Section? = null
    /**
     * Registered on the feed item while the view is attached and removed on detach.
     */
    private val feedItemObserver = CommentaryObserver(this)
    /**
     * Cover item chosen by bind: the item passed in or, failing that, the section's cover item.
     */
    var feedItem: FeedItem? = null
    override fun getItem(): FeedItem? = feedItem
    /**
     * Size of the last list given to setContributors. openSectionProfile opens the magazine when
     * this is above 1 and follows the profile link otherwise.
     */
    private var contributorCount: Int = 0
    private var subscriptionJob: Job? = null
    override fun getView(): View = this
    /**
     * The cover card can never be dismissed from the carousel.
     */
    val isDismissable: Boolean
        get() = false

    init {
        // Inflation comes first so the bound child views exist when they are first touched below.
        View.inflate(context, R.layout.section_cover, this)
        inviteButton.setOnClickListener(HostClickListener(this, 0))
        metricBar.unselectedTextColor = context.getColor(R.color.white)
        backButton.setOnClickListener(HostClickListener(this, 1))
        coreActionsBar.setBackgroundAlwaysDark(true)
        contributorAvatars.avatarSize = resources.getDimensionPixelSize(R.dimen.section_item_cover_facepile_avatar_size)
    }

    override fun bind(
        previous: Section?, current: Section?,
        feedItem: FeedItem?
    ) {
        // A null state returns at once and leaves the view showing whatever the previous bind set;
        // previous is never read.
        if (current == null) {
            return
        }
        val tocSection: TocSection = current.toc
        section = current
        val effectiveCoverItem = feedItem ?: current.coverItem
        this.feedItem = effectiveCoverItem
        // The lock icon shows for every section that is not a public magazine.
        privacyIcon.visibility = if (current.isPublicMagazine) GONE else VISIBLE
        if (effectiveCoverItem != null) {
            setBackgroundImageView(effectiveCoverItem)
            titleTextView.text = effectiveCoverItem.title
            ToastUtils.setData(subtitleTextView, effectiveCoverItem.description)
            val coreActionStates = coreActionsBar.coreActionStates
            coreActionStates.likeState.enabled =
                effectiveCoverItem.isLikeableByUser(
                    AppSessionManager.instance.currentAccount
                )
            coreActionStates.replyState.enabled = effectiveCoverItem.canReply
            // Sharing into the app needs both a shareable link and a public magazine, while
            // copying the link needs only the link.
            coreActionStates.shareState.enabled =
                effectiveCoverItem.canShareLink && current.isPublicMagazine
            coreActionStates.shareLinkState.enabled = effectiveCoverItem.canShareLink
            updateCoreActionCounts(effectiveCoverItem)
        }
        val magazineCoverClickListener: View.OnClickListener =
            MagazineCoverClickListener(this, current, 0)
        contributorAvatars.setOnClickListener(magazineCoverClickListener)
        authorTextView.setOnClickListener(
            MagazineCoverClickListener(
                this,
                current,
                1
            )
        )
        actionButtonOverflow.setOnClickListener(
            MagazineCoverClickListener(
                this,
                current,
                2
            )
        )
        // The create-flip button shows only when the current account may post to this section.
        actionButtonCreateFlip.visibility =
            if (current.canContribute(AppSessionManager.instance.currentAccount)) VISIBLE else GONE
        this.actionButtonCreateFlip.setOnClickListener(
            MagazineCoverClickListener(
                current,
                this,
                3
            )
        )
        actionButtonFollow.visibility =
            if (current.canAddToHome(AppSessionManager.instance.currentAccount)) VISIBLE else GONE
        val actionButtonFollow = actionButtonFollow
        val actionButtonFollowContext = actionButtonFollow.context
        actionButtonFollow.setInverted(
            ToastUtils.isDarkMode(actionButtonFollowContext)
        )
        actionButtonFollow.setSection(current)
        actionButtonFollow.setFeedId(tocSection.remoteid)
        actionButtonFollow.from = "magazine_cover"
        subscriptionJob?.cancel()
        subscriptionJob = null
        // The bell shows only when this preference flag is on. It is hidden for the section's own
        // user, for a magazine the account already holds by remote id, for a magazine whose
        // visibility is not "public", and for restricted sections.
        if (AppPreferences.get()
                .getBoolean("pref_key_enable_venetia_magazine_subscriptions", false)
        ) {
            val currentAccount: UserSession = AppSessionManager.instance.currentAccount
            val subscribedToMagzine =
                current.isMagazine && currentAccount.findMagazineByRemoteId(tocSection.remoteid) != null
            if (current.isCurrentUserId(currentAccount.userId) || subscribedToMagzine || (current.isMagazine && current.getMeta().magazineVisibility != "public") || current.isRestricted) {
                actionButtonSubscribe.visibility = GONE
            } else {
                actionButtonSubscribe.setOnClickListener(
                    MagazineCoverClickListener(
                        current,
                        this,
                        4
                    )
                )
                // In the lifecycle scope of the hosting activity, the session launcher loads the
                // magazines with bell notifications on, and the bell shows whether this one is among them
                // (and follows later changes: CoroutineWrapper kind 9).
                val hiltSession =
                    EntryPointAccessors.fromApplication(context.applicationContext, FlapServiceComponent::class.java)
                        .sessionLauncherProvider.get() as SessionLauncher
                val lifecycleOwner = ToastUtils.findActivity(this)
                subscriptionJob = lifecycleOwner.lifecycleScope.launch {
                    hiltSession.load()
                    CoroutineWrapper(hiltSession.stateFlow, this@SectionCoverView, 9).collect { setSubscribed(it as Boolean) }
                }
                actionButtonSubscribe.visibility = VISIBLE
            }
        } else {
            actionButtonSubscribe.visibility = GONE
        }
        // Each tap runs the cover's action of that type on the section and cover item (false: a tap, not a count).
        val coverActions = ComposableContent2(
                this, current,
                effectiveCoverItem, 8
            )
        coreActionsBar.onCoreActionClick = object : CoreActionClickListener {
            override fun onLikeClick() { coverActions.invoke(FeedActionType.LIKE, false, null) }
            override fun onCommentClick() { coverActions.invoke(FeedActionType.COMMENT, false, null) }
            override fun onFlipClick() { coverActions.invoke(FeedActionType.FLIP, false, null) }
            override fun onShareClick() { coverActions.invoke(FeedActionType.SHARE, false, null) }
            override fun onCopyLinkClick() {}
        }
        // The invite is looked up by the section id of the feedItem argument, not the fallback
        // cover item. With a null argument the id is null and setupInviteAcceptance attaches no
        // click listener.
        setupInviteAcceptance(feedItem?.sectionID, feedItem?.sectionID?.let { InviteCache.instance.invites[it] })
    }

    /**
     * Never consumes a core action key.
     */
    fun onCoreActionKey(actionKey: Int): Boolean {
        return false
    }

    /**
     * Tries images in order: the main item's available image, the item's cover image, then the
     * first section item with an image. If none is found, the configured default magazine image
     * URL is used. Info text comes from whichever item supplied the image.
     */
    private fun setBackgroundImageView(feedItem: FeedItem) {
        val overlayItem = feedItem.mainItem
        val availableImage = overlayItem?.getAvailableImage()
        val imageRequestBuilder: ImageRequestBuilder
        if (availableImage != null) {
            imageRequestBuilder = ImageLoader.with(context)
            imageRequestBuilder.setImage(availableImage)
            // overlayItem cannot be null here, because a non-null image could only come from it.
            setInfoText(overlayItem!!)
        } else {
            val coverImage = feedItem.coverImage
            if (coverImage != null) {
                imageRequestBuilder = ImageLoader.with(context)
                imageRequestBuilder.setImage(coverImage)
                setInfoText(feedItem)
            } else {
                val firstItemWithImage =
                    AppUtils.findFirstItemWithImage(section?.items)
                if (firstItemWithImage != null) {
                    imageRequestBuilder = ImageLoader.with(context)
                    imageRequestBuilder.setImage(firstItemWithImage.getAvailableImage())
                    setInfoText(firstItemWithImage)
                } else {
                    // In this last case no info text is set, so infoTextView keeps what it showed
                    // before.
                    imageRequestBuilder = ImageLoader.with(context)
                    imageRequestBuilder.fallbackUrl =
                        AdConfig
                            .current()
                            .defaultMagazineImageURLString
                }
            }
        }
        // Every branch assigns the builder, so a load into the background view always happens.
        imageRequestBuilder.into(backgroundImageView)
    }

    private fun setInfoText(feedItem: FeedItem) {
        // The image attribution wins over the publisher name. A non-blank result is wrapped in the
        // photo-attribution format string.
        var attribution =
            if (feedItem.imageAttribution != null) feedItem.imageAttribution else AppUtils.getPublisherName(
                feedItem
            )
        if (!CommonUtils.isNullOrBlank(attribution)) {
            attribution = LenientFormatter.format(
                AppSessionManager.instance.resources2.getString(R.string.section_cover_photo_attribution_format),
                attribution
            )
        }
        ToastUtils.setData(infoTextView, attribution)
        val sourceURL = feedItem.sourceURL
        // A listener is attached only when there is a source URL; otherwise any earlier listener
        // stays in place.
        if (sourceURL != null) {
            infoTextView.setOnClickListener(ClickActionListener(sourceURL, this, 7))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val section = section
        // Both fields are set only by bind, so a view attached before it was bound skips the
        // update stream and the contributor fetch.
        if (section != null && feedItem != null) {
            val item = feedItem!!
            // Listens to contributor updates of this section while the view is attached, and shows
            // the contributors on the main thread.
            ViewLifecycle.bind(Section.updateSubject.subject.filter(FeedItemMapper(section)), this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ @Suppress("UNCHECKED_CAST") setContributors(AppUtils.collectContributors(section, item) as List<Contributor>) }, RxActions.ON_ERROR)
            // The fetch starts only after the update subscription is in place.
            section.fetchContributors()
        }
        // Paired with the removal in onDetachedFromWindow so the item does not keep notifying a
        // detached view.
        feedItem?.addObserver(feedItemObserver)
    }

    override fun onDetachedFromWindow() {
        feedItem?.removeObserver(feedItemObserver)
        super.onDetachedFromWindow()
    }

    fun openSectionProfile(section: Section) {
        // With more than one contributor and a non-empty sidebar, the magazine opens. With more
        // than one contributor and no sidebar items, nothing opens.
        if (contributorCount > 1) {
            val sidebarItems = section.sidebarItems
            if (sidebarItems != null && sidebarItems.isNotEmpty()) {
                LinkHelper.openFeed(context, section.toc.remoteid, "magazine_cover")
                return
            }
        } else {
            val link: FeedSectionLink? = section.getMeta().profileSectionLink
            if (link != null) {
                val sectionNavigator: SectionNavigator = SectionNavigator.forLink(link)
                val context = context
                sectionNavigator.open(context, "magazine_cover")
            }
        }
    }

    fun setContributors(contributors: List<Contributor>) {
        if (contributors.size > 1) {
            // Twice the container margin is reserved for the two sides of the line.
            val minumumContainerMarginPx = resources.getDimensionPixelSize(R.dimen.container_margin) * 2
            authorTextView.visibility = INVISIBLE
            // Show up to 3 names, fewer while the line is wider than the screen
            var nix = 3
            // The loop tries 3 names, then 2, then 1, and stops at the first count whose width
            // plus margins is less than the screen width. If even 1 is too wide, the loop ends
            // with the 1-name text still set.
            while (nix > 0) {
                authorTextView.text =
                    AppUtils.formatByLine(nix, contributors.map(Contributor::name))
                // Unspecified measure specs give the text's natural, unconstrained width for
                // comparison with the screen.
                authorTextView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        0,
                        View.MeasureSpec.UNSPECIFIED
                    ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                if (authorTextView.getMeasuredWidth() + minumumContainerMarginPx < ViewUtils.displayMetrics.widthPixels) {
                    break
                } else {
                    --nix
                }
            }
            // The text stays invisible while candidates are tried and is shown once one is kept.
            authorTextView.visibility = VISIBLE
        } else {
            // With zero or one contributor, a single name is formatted with no width check.
            val authorName =
                AppUtils.formatByLine(1, contributors.map(Contributor::name))
            ToastUtils.setData(authorTextView, authorName)
        }
        // Invites are allowed only on magazines. The section's own user may always invite. Others
        // may invite only if subscribed to the magazine target and contributors are allowed to
        // invite others. A null section gives false.
        val canInvite = section.let {
            section?.takeIf(Section::isMagazine)?.run {
                val isSubscribed = getMeta().magazineTarget
                    ?.let(AppSessionManager.instance.currentAccount::isSubscribedMagazineTarget)
                    ?: false

                val currentUserId = AppSessionManager.instance.currentAccount.userId
                isCurrentUserId(currentUserId) || (isSubscribed && getMeta().magazineContributorsCanInviteOthers)
            } ?: false
        }

        inviteButton.visibility = if (canInvite) VISIBLE else GONE

        contributorCount = contributors.size
        contributorAvatars.visibility = VISIBLE
        // At most the first 5 contributors go into the face pile, each with their smallest image
        // URL.
        contributorAvatars.setFacePileList(contributors
            .asSequence()
            .map {
                FacePileItem(
                    it.name!!,
                    it.image?.smallestAvailableUrl
                )
            }
            .take(5)
            .toList())
    }

    /**
     * The button shows only for a real invite. The invalid marker shows a failure dialog instead,
     * which happens only when a section id is present.
     */
    fun setupInviteAcceptance(itemSectionId: String?, invite: Invite?) {
        acceptInviteButton.visibility =
            if (invite == null || invite == invalidInvite) GONE else VISIBLE
        if (invite != null && itemSectionId != null) {
            if (invite == invalidInvite) {
                val fragmentActivity = ToastUtils.findActivity(this)
                val alertDialogBuilder = AlertDialogBuilder()
                alertDialogBuilder.setTitleRes(R.string.accept_invite_alert_title)
                alertDialogBuilder.message = invite.inviteFailureMessage
                alertDialogBuilder.setPositiveButtonRes(R.string.ok_button)
                alertDialogBuilder.show(
                    fragmentActivity.supportFragmentManager,
                    "invalid_invite_failure_display"
                )
                // Clears the whole registry, so the next lookup of this section finds no invite
                // and the dialog does not reappear.
                InviteCache.instance.invites.clear()
            }
            // The listener is attached for the invalid marker as well, even though the button is
            // gone by then.
            if (section != null) {
                acceptInviteButton.setOnClickListener(
                    InviteAcceptListener(
                        this,
                        section!!,
                        itemSectionId,
                        13
                    )
                )
            }
        }
    }

    /**
     * Also called from bind, so counts and the like selection reflect the item each time the view
     * is bound.
     */
    fun updateCoreActionCounts(feedItem: FeedItem) {
        val coreActionStates = coreActionsBar.coreActionStates
        coreActionStates.likeState.selected = feedItem.isLiked
        coreActionStates.likeState.count = feedItem.commentary.likeCount()
        coreActionStates.replyState.count = feedItem.commentary.commentCount()
        coreActionStates.shareState.count = feedItem.commentary.shareCount()
        val commentaryMetrics = feedItem.commentary.profileMetrics
        if (commentaryMetrics != null) {
            // Only the first 4 metrics are shown: 6 metrics give subList(0, 4), while 2 give both.
            // A null list leaves the metric bar as it was.
            val count = Math.min(4, commentaryMetrics.size)
            metricBar.setMetrics(
                commentaryMetrics.subList(0, count),
                { false }
            )
        }
    }

    /** A failed bell toggle puts the bell back to its state before the tap. */
    fun onFollowStateUpdated(success: Boolean, wasEnabled: Boolean) {
        if (!success) {
            setSubscribed(wasEnabled)
        }
    }

    /**
     * Updates the section's bell flag and swaps the bell icon between filled and outline to match.
     */
    fun setSubscribed(subscribed: Boolean) {
        section?.getMeta()?.magazineBellNotificationsEnabled = subscribed
        actionButtonSubscribe.setImageResource(if (subscribed) R.drawable.ic_blnc_bell_filled else R.drawable.ic_blnc_bell)
    }

    companion object {
        @JvmStatic
        fun hideAcceptInviteButton(coverView: SectionCoverView) {
            // A static entry point that lets callers outside the class hide the accept-invite
            // button.
            coverView.acceptInviteButton.setVisibility(View.GONE)
        }
    }

}
