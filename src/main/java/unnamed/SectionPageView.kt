/*
 * Builds and lays out one page of a section feed: an optional header holding a toolbar or a topic,
 * profile, collection or franchise banner, a divider view, and up to template.numberOfItems item
 * views placed by the template's fractional areas. The owner sets the page flags, calls addItem
 * for each item, then calls applyLinks. onMeasure and onLayout then size and place the children,
 * taking the scrubber and header heights off the top. itemViews, items and the template areas
 * share indexes. onResume, onPageVisibilityChanged and cleanupPage drive ad metrics, viewability
 * tracking and an omid session, and onAttachedToWindow ties event streams to the view.
 */
package unnamed

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannedString
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.appcompat.widget.Toolbar.LayoutParams as ToolbarLayoutParams
import io.reactivex.rxjava3.core.Observable

import com.flipboard.data.models.ValidSectionLink

import flipboard.activities.SettingsDensityActivity
import flipboard.app.R
import flipboard.gui.FLChameleonImageView
import flipboard.gui.FLMediaView
import flipboard.gui.FLTextView
import flipboard.gui.MetricBar
import flipboard.gui.actionbar.FLToolbar
import flipboard.gui.board.ProfileHeaderView
import flipboard.gui.section.Group
import flipboard.gui.section.SectionHeaderView
import flipboard.gui.section.SectionScrubber
import flipboard.model.FeedItem
import flipboard.model.Metric
import flipboard.model.SectionPageTemplate
import flipboard.toolbox.usage.UsageEvent

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * section supplies titles, metadata and event streams. sectionAlt, when present, takes the place
 * of section for the topic header and the article topic bar. from is handed on to follow buttons
 * and collection actions.
 */
open class SectionPageView(context: Context, val group: Group, val section: Section, val sectionAlt: Section?,
                           val tracker: SectionTracker?, val from: String) : ViewGroup(context), TextAlignable, PageVisibilityListener {

    val template: SectionPageTemplate = group.template
    val items: List<FeedItem> = group.items
    /**
     * Item views in the order they were added. Index i lines up with items[i] and template area i,
     * and addHideView swaps entries in place so that this order holds.
     */
    @JvmField val itemViews = ArrayList<FeedItemView>()
    /**
     * Maps each replaced item view to the placeholder that took its place in addHideView.
     */
    @JvmField val replacedItems: HashMap<FeedItemView, StoryHiddenView> = HashMap()
    /**
     * Cleared by setTrueBlack and setHeaderBackground. Once it is false, the article header never
     * gets the top gradient background.
     */
    private var useHeaderGradient = true
    var layouts: FlipLogger = FlipLogger.forName("layouts")
    val mgr: AppSessionManager = AppSessionManager.instance
    /**
     * Receives every page visibility change before this view acts on it.
     */
    private val pageCallbackTracker: ElapsedTimeTracker = ElapsedTimeTracker(this)
    /**
     * Reset to zero on every onResume and sent along with the ad metrics in cleanupPage.
     */
    val viewCount = AtomicInteger(0)
    /** The names the page's Java consumers use for viewCount and tracker. */
    @JvmField val viewedCount: AtomicInteger = viewCount
    @JvmField val pageCallback: SectionTracker? = tracker
    /**
     * One shared listener that applyLinks adds to every toolbar this page configures.
     */
    val menuListener: MenuClickListener = MenuClickListener(this, 4.toByte())
    /**
     * Child index 0 from init. It draws the separators between item areas once addItem has
     * received every item.
     */
    private val dividerView: DividerView
    /**
     * Null when group.hideHeader is set, so every header, toolbar, measure and layout step checks
     * for null first.
     */
    var headerView: SectionHeaderView? = null

    /**
     * Set by onMeasure when the width is less than the height left after the scrubber and header.
     * It selects which set of template areas measuring and layout use.
     */
    internal var portrait: Boolean = false
    protected var followVisible = false
    /** Cover flags SectionViewAdapter sets on a feed's first page: a topic cover shows the topic header, a profile header the profile one. */
    @JvmField var topicCover = false
    @JvmField var profileHeader = false
    @JvmField var coverPage = false
    @JvmField var profileCover = false
    @JvmField var communityCover = false
    @JvmField var headerVisible = true
    protected val topicPage: Boolean get() = topicCover
    protected val profilePage: Boolean get() = profileHeader
    protected var collectionPage = false
    protected var magazineCover = false
    @JvmField var imagePage = false
    @JvmField var videoPage = false
    @JvmField var audioPage = false
    private var sectionTilePage = false
    /**
     * Read in applyLinks. When it is set, full-bleed pages do not switch to dark images and the
     * article header gets no gradient.
     */
    protected var hideGradient = false

    /**
     * When true, a freshly built toolbar hides the back-to-top menu item.
     */
    internal var firstPageInFeed = false
    /**
     * Lets the topmost areas start at y 0 under the header instead of below it. It also affects
     * padding, the divider and the choice of dark images.
     */
    internal var fullBleed = false
    /**
     * When set, applyItemPadding strips the left, right and bottom padding from the first item
     * view.
     */
    private var fullMargin = false

    private var sectionScrubber: SectionScrubber? = null
    /**
     * Forces the toolbar divider off in applyLinks. It is set by hideTitle or
     * setAlwaysHideSeperator.
     */
    private var alwaysHideSeparator = false
    private var trueBlack: Boolean = false
    /**
     * Recorded so that a toolbar built later in applyLinks still starts with its title hidden.
     */
    protected var titleHidden: Boolean = false

    /**
     * Created by initOmid, started in onResume, and finished in cleanupPage, which then creates a
     * new one.
     */
    private var omidSession: AdVerificationSession? = null
    /**
     * Set in applyLinks from the group's first item. It hides the follow button and gates the
     * remove-self-as-contributor item.
     */
    var sectionCover = false
    /**
     * Rebuilt each time the page becomes visible. List items are replaced by the items they refer
     * to.
     */
    protected lateinit var itemsOnPage: ArrayList<FeedItem>
    /**
     * Viewability event subscription opened in onResume and disposed in cleanupPage.
     */
    protected var subscription: Subscription? = null
    /**
     * Created lazily in onResume, and only when the franchise item carries a viewable-duration
     * metric.
     */
    var viewabilityTracker: AdViewabilityTimer? = null

    /**
     * True only for user sections whose toc has a user id. It decides whether the report-user menu
     * item shows.
     */
    private val reportUserVisibility: Boolean
        get() = section.isProfile() && section.toc.userid != null

    val scrubber: SectionScrubber?
        get() = sectionScrubber

    override val view: SectionPageView
        get() = this

    /**
     * Order matters here: the divider becomes child 0 and the header child 1.
     * setWillNotDraw(false) lets this group draw. The drawing-order flag set at the end makes the
     * framework consult getChildDrawingOrder.
     */
    init {
        this.setWillNotDraw(false)
        dividerView = DividerView(context).apply {
            val paint = Paint()
            this.paint = paint
            paint.color = ViewUtils.resolveColor(R.attr.dividerDefault, this.context)
            paint.setStyle(Paint.Style.STROKE)
            // A stroke width of 0 makes Paint draw hairlines one pixel wide, whatever the canvas
            // scale.
            paint.strokeWidth = 0f
        }
        addView(dividerView)

        if (!group.hideHeader) {
            val header = View.inflate(this.context, R.layout.section_header, null) as SectionHeaderView
            headerView = header
            addView(header)
        }

        setChildrenDrawingOrderEnabled(true)
    }

    /**
     * Empty and open here, so it only has an effect in a subclass that overrides it.
     */
    open fun setCurrentPage(currentPage: Int) {}

    /**
     * Empty and open, like setCurrentPage.
     */
    open fun setNextViewIndex(index: Int) {}

    /**
     * Builds the header once the page flags are set. The first matching flag picks the style:
     * magazine cover, topic, profile, collection, franchise banner, and otherwise the article
     * path. If that style wants a title bar, a toolbar is taken from the pool or inflated, and its
     * menu, title, share, follow and collection actions are configured. Nothing happens when the
     * page has no header. The page-type setters, setFullBleed, setTrueBlack and hideTitle must run
     * first, because this method reads their flags.
     */
    fun applyLinks(titleClickListener: View.OnClickListener, toolbarMenuListener: ActivityCallbacks?, upClickListener: View.OnClickListener,
                   isRootPage: Boolean, showFollow: Boolean, toolbarPool: TaggedActionHandler?, magicNav: List<ValidSectionLink>?,
                   subsectionBarPool: TaggedActionHandler?, magicNavClick: ActionHandler3?) {
        val header = headerView
        if (header != null) {
            // && binds tighter than ||, so the divider hides when forced, or on an image page that
            // is not full bleed. Example: alwaysHideSeparator false, fullBleed false and imagePage
            // true give true.
            var hideOpaqueDivider = alwaysHideSeparator || !fullBleed && imagePage
            // Dark (inverted) images are used on true-black pages, or on full-bleed pages unless
            // the gradient is hidden. The collection and franchise branches below override this
            // value.
            var showDarkImages = this.trueBlack || fullBleed && !hideGradient
            // True means the chosen branch wants a toolbar built below. False means the header's
            // own content stands in for it.
            var usedTitleBar: Boolean
            // A magazine cover gets neither header content nor a toolbar.
            if (magazineCover) {
                usedTitleBar = false
            } else if (topicPage) {
                val topicHeader = TopicHeaderView(header.context)
                // The alternate topic section wins when present. The plain section still drives
                // the section button, the more menu and the subsection remote id.
                val topicSection = sectionAlt ?: section
                topicHeader.section = topicSection
                val title = topicSection.getTitle()
                val titleText: SpannedString? = title?.spanBold()
                topicHeader.titleTextView.text = titleText
                // Topic updates are mapped onto the header and applied on the main thread, until
                // the page leaves the window. Errors go to the shared error consumer.
                ViewLifecycle.bindTo(topicSection.listeners.subject, this).filter(SectionEventTypeFilter.instance)
                        .map(TopicHeaderMapper(topicHeader, 12.toByte()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(Subscription(TopicHeaderUpdater(topicHeader, 13.toByte()), RxActions.errorConsumer))
                topicHeader.followButton.from = this.from
                topicHeader.headerButton.setOnClickListener(TopicHeaderClickListener(topicHeader, topicSection))
                topicHeader.sectionButton.setOnClickListener(TopicHeaderClickListener(section, topicHeader))
                topicHeader.bind(topicSection)
                topicHeader.moreButton.setOnClickListener(
                        TopicHeaderMoreClickListener(topicHeader, section, sectionAlt, magicNav, magicNavClick, 4.toByte()))
                val subsectionsBar = topicHeader.subsectionsBar
                // The subsection bar shows only when both the link list and its click handler are
                // given.
                if (magicNav != null && magicNavClick != null) {
                    subsectionsBar.setSubsectionBarVisible(true)
                    subsectionsBar.setSubsections(magicNav, section.toc.remoteid, subsectionBarPool,
                            SubsectionClickListener(magicNavClick, 7.toByte()))
                } else {
                    subsectionsBar.setSubsectionBarVisible(false)
                }
                header.addView(topicHeader)
                header.bottomDivider.visibility = View.VISIBLE
                header.contentView = topicHeader
                usedTitleBar = false
            } else if (profilePage) {
                val view = LayoutInflater.from(header.context)
                        .inflate(R.layout.section_header_profile, header, false)
                val profileHeader = view.findViewById<ProfileHeaderView>(R.id.section_header_profile_header)
                val metricBar = view.findViewById<MetricBar>(R.id.section_header_profile_metric_bar)
                metricBar.onMetricClickListener = ProfileMetricClickListener(header, section)
                // Sections whose service equals the literal checked here get a zero-valued
                // placeholder metric before the metrics stream delivers.
                if ("flipboard" == section.getService()) {
                    metricBar.setMetrics(listOf(Metric("placeholder").apply { displayName = ""; value = "" })) { true }
                }
                // Metrics arrive asynchronously and fill both the metric bar and the profile
                // header.
                section.observeRemoteIds().subscribeWith(
                        Subscription(ProfileMetricsConsumer(header, section, metricBar, profileHeader, 22.toByte()), RxActions.errorConsumer))
                profileHeader.onFollowersClickListener = ProfileFollowersClickListener(header, section, false, 29.toByte())
                profileHeader.bindSectionLink(section)
                // A community group's cover carries its join button, which shows whether the reader is a member.
                if (communityCover) (view as ViewGroup).addView(CommunityJoinButton(section, ToastUtils.findActivity(header), "section_header").button)
                header.addView(view)
                header.hasCustomContent = true
                header.bottomDivider.visibility = View.VISIBLE
                header.contentView = view
                usedTitleBar = true
            } else if (collectionPage) {
                val collectionHeader = CollectionHeaderView(header.context)
                collectionHeader.bind(section)
                header.addView(collectionHeader)
                header.bottomDivider.visibility = View.VISIBLE
                header.contentView = collectionHeader
                header.hasCustomContent = true
                usedTitleBar = true
                // Collections always use dark images, whatever the earlier flags gave.
                showDarkImages = true
            } else {
                val franchiseMeta = group.franchiseMeta
                val franchiseTitle = franchiseMeta?.title
                // The franchise banner is used only when the group has franchise metadata with a
                // non-blank title. Otherwise the article path runs.
                if (franchiseMeta != null && !franchiseTitle.isNullOrBlank()) {
                    val context = header.context
                    val view = LayoutInflater.from(context).inflate(R.layout.actionbar_franchise, header, false)
                    val layout = view.findViewById<ConstraintLayout>(R.id.actionbar_franchise_constraint_root)
                    val subtitleView = layout.findViewById<FLTextView>(R.id.actionbar_franchise_promoted_text)
                    val titleView: TextView = layout.findViewById<FLTextView>(R.id.actionbar_franchise_title)
                    val moreView: View = layout.findViewById<FLTextView>(R.id.actionbar_franchise_more_text)
                    val optOutView: View = layout.findViewById<FLChameleonImageView>(R.id.actionbar_franchise_opt_out)
                    val headerImageView = layout.findViewById<FLChameleonImageView>(R.id.actionbar_franchise_header_image)
                    val title = franchiseMeta.title
                    val moreLink = franchiseMeta.moreLink
                    val franchiseItem = franchiseMeta.item
                    val reason = franchiseItem.reason
                    titleView.text = title
                    val optOutSectionLink = franchiseItem.optOutSectionLink
                    // The opt-out control shows only when there is an opt-out link. A header image
                    // below hides it again.
                    if (optOutSectionLink != null) {
                        optOutView.visibility = View.VISIBLE
                        optOutView.setOnClickListener(
                                FranchiseClickListener(header, section, franchiseItem, optOutSectionLink, title, 1.toByte()))
                    } else {
                        optOutView.visibility = View.GONE
                    }
                    val groupRenderHints = franchiseItem.groupRenderHints
                    if (groupRenderHints != null) {
                        val headerImage = groupRenderHints.headerImage
                        // A header image replaces both the more text and the opt-out control.
                        if (headerImage != null) {
                            headerImageView.visibility = View.VISIBLE
                            // Ad items load the image with the target size set here and link it to
                            // the author profile when both username and service are set, and
                            // otherwise to the author URL if there is one. Non-ad items clear any
                            // click listener.
                            if (franchiseItem.flintAd != null) {
                                val request = ImageLoader.with(context)
                                request.setResize(0, -1)
                                request.setImage(headerImage)
                                request.loadInto(headerImageView)
                                if (franchiseItem.authorUsername != null && franchiseItem.service != null) {
                                    headerImageView.setOnClickListener(FranchiseAuthorClickListener(franchiseItem, context, false, 6.toByte()))
                                } else if (franchiseItem.authorURL != null) {
                                    headerImageView.setOnClickListener(FranchiseAuthorUrlClickListener(context, franchiseItem))
                                }
                            } else {
                                val request = ImageLoader.with(context)
                                request.setImage(headerImage)
                                request.loadInto(headerImageView)
                                headerImageView.setOnClickListener(null)
                            }
                            moreView.visibility = View.GONE
                            optOutView.visibility = View.GONE
                        } else {
                            headerImageView.visibility = View.GONE
                        }
                    }
                    val subtitle: String?
                    if (franchiseItem.flintAd != null) {
                        subtitle = if (reason != null) {
                            reason.text
                        } else if (franchiseItem.advertiserName != null) {
                            (franchiseItem.presentedBy ?: context.resources.getString(R.string.presented_by)) + " " +
                                    franchiseItem.advertiserName
                        } else {
                            null
                        }
                        subtitleView.setAllCaps(false)
                    } else if (groupRenderHints != null) {
                        subtitle = groupRenderHints.subtitle
                    } else {
                        subtitle = null
                    }
                    // An empty or null subtitle hides its view and lets the title use two lines.
                    if (subtitle.isNullOrEmpty()) {
                        subtitleView.visibility = View.GONE
                        // Without a subtitle the title is anchored to the "more" text instead
                        val constraintSet = ConstraintSet()
                        constraintSet.clone(layout)
                        constraintSet.connect(R.id.actionbar_franchise_title, ConstraintSet.START,
                                R.id.actionbar_franchise_more_text, ConstraintSet.END)
                        constraintSet.applyTo(layout)
                        titleView.maxLines = 2
                    } else {
                        subtitleView.visibility = View.VISIBLE
                        subtitleView.text = subtitle
                    }
                    // A missing more link hides the more text. With a link, the whole banner gets
                    // a selector background and the more text opens the link, but its visibility
                    // stays as set above.
                    if (moreLink == null) {
                        moreView.visibility = View.GONE
                    } else {
                        layout.setBackgroundResource(R.drawable.rich_item_white_selector)
                        moreView.setOnClickListener(FranchiseClickListener(moreLink, title, franchiseItem, section, context))
                    }
                    header.addView(view)
                    header.contentView = view
                    usedTitleBar = true
                    // The banner always hides the toolbar divider and turns dark images off.
                    hideOpaqueDivider = true
                    showDarkImages = false
                } else {
                    // The gradient goes on only for dark images, and only when neither
                    // hideGradient nor setTrueBlack or setHeaderBackground has ruled it out.
                    if (showDarkImages && !this.hideGradient && useHeaderGradient) {
                        header.setBackgroundResource(R.drawable.top_text_gradient)
                    }
                    // Returns false when the topic bar has taken over the header, so no toolbar is
                    // added.
                    usedTitleBar = applyTopicBarForArticle(header, upClickListener, magicNav, magicNavClick, showDarkImages)
                }
            }

            if (usedTitleBar) {
                val user = AppSessionManager.instance.getUser()

                // Reuse a pooled toolbar of the same style if one is available
                var pooledToolbar: FLToolbar? = null
                if (toolbarPool != null) {
                    // The first pooled toolbar whose inverted state matches showDarkImages is
                    // taken. It is removed from the pool so no other page can take it too.
                    val pooled = toolbarPool.target as ArrayList<*>
                    val index = pooled.indexOfFirst { it is FLToolbar && it.isInverted == showDarkImages }
                    if (index >= 0) {
                        pooledToolbar = pooled.removeAt(index) as FLToolbar
                    }
                }
                // A pooled toolbar that still has a parent is reported and then dropped in favour
                // of a fresh one, because a view can only have one parent.
                if (pooledToolbar != null && pooledToolbar.parent != null) {
                    val e = IllegalStateException("Somehow the toolbar already had a parent")
                    ErrorReporter.report("Type of parent is : " + pooledToolbar.parent.javaClass.kotlin, e)
                }

                val toolbar: FLToolbar
                // Only a freshly inflated toolbar gets its menu inflated, its per-section items
                // set, and this page's toolbar menu listener added. A pooled toolbar keeps the
                // menu setup it already had. The steps after this branch run for both.
                if (pooledToolbar == null || pooledToolbar.parent != null) {
                    val layoutId = if (showDarkImages) R.layout.toolbar_inverted else R.layout.toolbar_regular
                    toolbar = LayoutInflater.from(context).inflate(layoutId, this, false) as FLToolbar
                    if (toolbarMenuListener != null) {
                        toolbar.addMenuItemClickListener(toolbarMenuListener)
                    }
                    toolbar.inflateMenuResource(R.menu.section_screen)
                    toolbar.setMenuItemVisible(R.id.section_to_top, !firstPageInFeed)
                    toolbar.setMenuItemVisible(R.id.section_flip_into, !section.isPinned())
                    toolbar.setMenuItemVisible(R.id.section_open_search, !AppSessionManager.instance.isRestricted())
                    toolbar.setMenuItemVisible(R.id.section_report_user, reportUserVisibility)
                    toolbar.setCustomTitleView(R.layout.section_title_view)
                    toolbar.bindSection(section)
                    toolbar.setMenuItemVisible(R.id.section_block_user_toggle,
                            section.isProfile() && section.toc.userid != null && !section.isOwnProfile())
                    // The block item's title names the section and switches between block and
                    // unblock according to the current block state.
                    val blockTitle = context.getString(
                            if (section.isBlocked()) R.string.unblock_user_with_name else R.string.block_user_with_name,
                            section.getTitle())
                    toolbar.menu.findItem(R.id.section_block_user_toggle)?.title = blockTitle
                    toolbar.navigationEnabled = true
                    toolbar.isRootPage = isRootPage
                    toolbar.navigationOverride = null
                    toolbar.updateNavigationIcon()
                    // The density override item shows only on non-root pages, and only when the
                    // override is not hidden. Its title is the label, a colon, and the section's
                    // density title.
                    if (!isRootPage) {
                        if (!TokenCheckTask.getInstance().isEnabled("hide_density_override")) {
                            val density = SettingsDensityActivity.getDensityTitle(section.toc.remoteid, true)
                            val densityTitle = mgr.getAppContext().getString(R.string.prominence_override_density_display) +
                                    ": " + density
                            toolbar.menu.findItem(R.id.section_item_prominence_override)?.title = densityTitle
                        } else {
                            toolbar.setMenuItemVisible(R.id.section_item_prominence_override, false)
                        }
                    } else {
                        toolbar.setMenuItemVisible(R.id.section_item_prominence_override, false)
                    }
                } else {
                    toolbar = pooledToolbar
                }

                // The collection actions view is created once per toolbar and afterwards only
                // shown or hidden, so a pooled toolbar reuses it. Tablets place it at the end,
                // other devices at the start, and -2 is WRAP_CONTENT for both dimensions.
                if (collectionPage) {
                    if (toolbar.collectionActionsView == null) {
                        val activity = ToastUtils.findActivity(toolbar)
                        toolbar.collectionActionsView = CollectionActionsPresenter(section, activity, from).view
                        val gravity = if (AppSessionManager.instance.isLargeScreen()) Gravity.END else Gravity.START
                        toolbar.addView(toolbar.collectionActionsView,
                                ToolbarLayoutParams(-2, -2, gravity or Gravity.CENTER_VERTICAL))
                    }
                    toolbar.collectionActionsView?.visibility = View.VISIBLE
                } else {
                    toolbar.collectionActionsView?.visibility = View.GONE
                }

                val firstItem = group.items.firstOrNull()
                // Recomputed on every call from the group's first item. An empty group is never a
                // cover.
                sectionCover = firstItem != null && firstItem.isSectionCover
                val showShare = section.isShareable() || collectionPage || section.isProfile() || section.isTopicFeed()
                // setShowAsAction(0) is SHOW_AS_ACTION_NEVER, which keeps share in the overflow.
                // Create-flip below uses 2, SHOW_AS_ACTION_ALWAYS.
                toolbar.menu.findItem(R.id.section_share_button)?.setShowAsAction(0)
                toolbar.setMenuItemVisible(R.id.section_share_button, showShare)
                val shareItem = toolbar.menu.findItem(R.id.section_share_button)
                shareItem.actionView?.setOnClickListener(ShareClickListener(this, shareItem, 11.toByte()))
                // A magazine owner is never treated as a contributor. The remove-self item
                // therefore needs a cover page and a contributor who is not the owner.
                val ownsMagazine = section.isMagazine() && section.isCurrentUserId(mgr.getUser().uid)
                toolbar.addMenuItemClickListener(menuListener)
                val isContributor = !ownsMagazine && mgr.getUser().isContributorOf(section)
                toolbar.setMenuItemVisible(R.id.section_remove_self_as_contributor, sectionCover && isContributor)
                val canCreateFlip = section.canContribute(user)
                toolbar.menu.findItem(R.id.section_create_flip)?.setShowAsAction(2)
                toolbar.setMenuItemVisible(R.id.section_create_flip, canCreateFlip)
                toolbar.setMenuItemVisible(R.id.section_mute_user,
                        profilePage && section.getMeta().profileSectionLink != null)
                toolbar.setMenuItemVisible(R.id.section_view_on_web,
                        section.getMeta().authorUrl != null && section.getService() != "flipboard")

                val titleView = toolbar.getTitleView()
                // The title hides after hideTitle. On non-root pages it becomes clickable and
                // shows either the masthead logo that suits the image tone (the light logo over
                // dark images) or the section title in white or the theme text colour.
                if (titleView != null) {
                    titleView.visibility = if (titleHidden) View.GONE else View.VISIBLE
                    if (!isRootPage) {
                        titleView.setOnClickListener(titleClickListener)
                        val headerTitle = titleView.findViewById<View>(R.id.header_title) as FLTextView
                        val meta = section.getMeta()
                        val logo = if (showDarkImages) meta.mastheadLogoLight else meta.mastheadLogoDark
                        if (logo != null && logo.hasValidUrl()) {
                            val logoView = titleView.findViewById<View>(R.id.header_title_image) as FLMediaView
                            logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                            val request = ImageLoader.with(titleView.context)
                            request.setImage(logo)
                            request.scaleType = ImageView.ScaleType.FIT_CENTER
                            request.into(logoView)
                            logoView.visibility = View.VISIBLE
                            headerTitle.visibility = View.GONE
                        } else {
                            headerTitle.setText(section.getTitle())
                            headerTitle.setTextColor(if (showDarkImages) titleView.context.getColor(R.color.text_white)
                            else ViewUtils.resolveColor(R.attr.textPrimary, titleView.context))
                        }
                        val dropArrow = titleView.findViewById<View>(R.id.header_drop_arrow) as ImageView
                        // Fixed sections lose the drop arrow. Other sections get a tinted arrow
                        // that opens the title view's menu listener.
                        if (section.isPinned()) {
                            dropArrow.visibility = View.GONE
                        } else {
                            val tint = if (showDarkImages) -1 else ViewUtils.resolveColor(R.attr.buttonDefault, titleView.context)
                            dropArrow.setColorFilter(ColorFilters.forColor(tint))
                            dropArrow.setOnClickListener(TitleDropArrowClickListener(titleView))
                        }
                    }
                }
                toolbar.dividerEnabled = !hideOpaqueDivider
                // Root pages hide follow unless they are profile pages, and cover pages never show
                // it.
                val allowFollow = !isRootPage || profilePage
                followVisible = showFollow && allowFollow && section.canAddToHome(user) && !sectionCover
                setupFollowButton(toolbar, section)

                // Handing the toolbar to the header is the last step, after all of its state has
                // been set. The setter adds it as the header's child (the public field alone would not).
                header.setToolbar(toolbar)
            }
        }
    }

    /**
     * Returns true, telling the caller to build a toolbar, unless navigation links are given and
     * sectionAlt is a topic feed. In that case it fills a topic bar in the header and returns
     * false. When the link matching this section's remote id has a title different from the
     * topic's, the title becomes topic title, colon, line break, link title. Example: topic Food
     * with link Baking gives "Food:" then "Baking" on the next line, in bold.
     */
    private fun applyTopicBarForArticle(header: SectionHeaderView, tap: View.OnClickListener, magicNav: List<ValidSectionLink>?,
                                        magicNavClick: ActionHandler3?, showDarkImages: Boolean): Boolean {
        if (magicNav == null) {
            return true
        }
        val topic = sectionAlt ?: return true
        if (!topic.isTopicFeed()) {
            return true
        }

        val parentTitle = topic.getTitle()
        val magazineLink = magicNav.firstOrNull { it.remoteId == section.toc.remoteid }
        val linkTitle = magazineLink?.title

        var title: CharSequence? = if (linkTitle != null && linkTitle != parentTitle) "$parentTitle:\n$linkTitle" else parentTitle

        if (topic.isTopicFeed()) {
            title = title?.spanBold()
        }

        val textColor = if (showDarkImages) {
            context.getColor(R.color.white)
        } else {
            ViewUtils.resolveColor(R.attr.textPrimary, context)
        }
        val showMoreListener = TopicMoreClickListener(this, magicNav, magicNavClick, 14.toByte())
        header.bottomDivider.visibility = View.VISIBLE
        var topicBar = header.topicBarView
        // The bar is inflated and added once per header. Later calls only rebind its listeners,
        // text and colours.
        if (topicBar == null) {
            topicBar = LayoutInflater.from(header.context).inflate(R.layout.section_header_bar_topic, header, false)
            header.topicBarView = topicBar
            header.titleBarView = topicBar
            header.addView(topicBar)
        }
        val upButton = topicBar.findViewById<TextView>(R.id.section_header_bar_topic_up_button)
        upButton.setOnClickListener(tap)
        upButton.setTextColor(textColor)
        val titleView = topicBar.findViewById<TextView>(R.id.section_header_bar_topic_title)
        titleView.text = title
        titleView.setTextColor(textColor)
        val moreView = topicBar.findViewById<TextView>(R.id.section_header_bar_topic_more)
        moreView.setOnClickListener(showMoreListener)
        moreView.setTextColor(textColor)
        return false
    }

    /**
     * Hides the title of a toolbar that is already attached, and records the choice so a toolbar
     * built later by applyLinks starts hidden. It also forces the toolbar divider off for later
     * applyLinks calls.
     */
    fun hideTitle() {
        this.titleHidden = true

        headerView?.toolbar?.getTitleView()?.visibility = View.GONE
        this.alwaysHideSeparator = true
    }

    /**
     * Each stream is passed through ViewLifecycle.bindTo with this view before subscribing. The
     * global, section-event and section-update streams are filtered and moved to the main thread.
     * The tap and activity streams get no observeOn here.
     */
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        val user = AppSessionManager.instance.getUser()
        ViewLifecycle.bindTo(UserSession.eventBus.stream.filter { it is ItemHiddenEvent || it is PageItemUpdate }, this)
                .subscribeWith(Subscription(SectionActionConsumer(this, 0.toByte()), RxActions.errorConsumer))

        ViewLifecycle.bindTo(user.muteEvents.stream, this)
                .subscribeWith(Subscription(TimelineConsumer(this, 0.toByte()), RxActions.errorConsumer))

        // Global events are filtered and mapped, then doOnEach hands each one to the page consumer
        // with empty error and completion actions.
        DeviceUtils.track(
                ViewLifecycle.bindTo(UserSession.eventBus.stream.ofType(SectionChangedAction::class.java), this)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(SectionViewListener(this, 0.toByte())))

        ViewLifecycle.bindTo(section.listeners.subject, this)
                .filter(SectionEventTypeFilter.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(Subscription(SectionChangeConsumer(this, 29.toByte()), RxActions.errorConsumer))

        ViewLifecycle.bindTo(Section.updateSubject.subject, this)
                .filter(SectionEventFilter(this, 2.toByte()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(Subscription(SectionActionConsumer(this, 1.toByte()), RxActions.errorConsumer))
    }

    /**
     * Accepts items until template.numberOfItems are held. Extra items are dropped, with a warning
     * when the main logger is enabled. Example: with a 3-item template, the third call finishes
     * the page and a fourth call is ignored.
     */
    fun addItem(item: FeedItemView) {
        if (itemViews.size >= template.numberOfItems) {
            if (FlipLogger.main.enabled) {
                Log.w(FlipLogger.TAG, "Too many items added to page, max allowed: " + template.numberOfItems)
            }
            return
        }

        itemViews.add(item)
        addView(item.view)

        //When done adding items, invalidate so we can draw the
        //separators between items.
        if (itemViews.size == template.numberOfItems) {
            // Filling the last slot finishes the page. Section-tile pages hide the divider; other
            // pages hand it the template, items and views and redraw it. The header then moves to
            // the last child, which getChildDrawingOrder expects.
            if (sectionTilePage) {
                dividerView.setVisibility(View.GONE)
            } else {
                val startDivider = fullBleed
                dividerView.template = template
                dividerView.items = items
                dividerView.itemViews = itemViews
                dividerView.fullBleed = startDivider
                dividerView.invalidate()
            }
            val header = headerView
            if (header != null) {
                bringChildToFront(header)
            }
        }
    }

    // Replaces the view of the given item with a placeholder showing the given message
    fun addHideView(messageRes: Int, item: FeedItem?) {
        // Items are matched with equals, and a null item matches nothing. Each match swaps the
        // view both in itemViews and among the children at the same position, so it stays aligned
        // with items and template areas. replacedItems records which original view each
        // placeholder replaced.
        val size = itemViews.size
        for (i in 0 until size) {
            val itemView = itemViews[i]
            val current = itemView.item
            if (current != null && current == item) {
                val hiddenView = StoryHiddenView(context)
                val removedText = hiddenView.view.findViewById<View>(R.id.removed_text) as TextView
                removedText.setText(resources.getString(messageRes))
                itemViews.remove(itemView)
                itemViews.add(i, hiddenView)
                val index = indexOfChild(itemView.view)
                removeView(itemView.view)
                addView(hiddenView.view, index)
                replacedItems[itemView] = hiddenView
            }
        }
    }

    /**
     * True only for a post view in IMAGE_RIGHT layout whose area spans the full width, on a page
     * of several items in a section that is not numbered. onMeasure gives these views one shared
     * image width.
     */
    fun isImageRightLayout(item: FeedItem?, area: SectionPageTemplate.Area, itemView: View): Boolean {
        return item != null && itemView is ItemPostView &&
                area.getWidth() == 1f &&
                items.size > 1 &&
                !section.getMeta().numbered &&
                itemView.layout === ItemLayout.IMAGE_RIGHT
    }

    /**
     * Does nothing without verification data. Otherwise it replaces omidSession with a new session
     * when omid is enabled. When omid is disabled, or construction throws, the session becomes
     * null, and a thrown error goes to the configured handler.
     */
    fun initOmid() {
        val verificationList = group.openMeasurementVerification
        if (verificationList != null) {
            var session: AdVerificationSession? = null
            try {
                if (MetricsLogger.enabled) {
                    session = AdVerificationSession(this, context, verificationList)
                }
            } catch (e: Exception) {
                MetricsLogger.errorHandler.invoke(e, null)
            }
            omidSession = session
        }
    }

    /**
     * This is the same flag that hideTitle sets, and applyLinks reads it to hide the toolbar
     * divider.
     */
    fun getAlwaysHideSeperator(): Boolean {
        return alwaysHideSeparator
    }

    fun setAlwaysHideSeperator(alwaysHideSeparator: Boolean) {
        this.alwaysHideSeparator = alwaysHideSeparator
    }

    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

    // The header is drawn last, the divider right below it
    final override fun getChildDrawingOrder(childCount: Int, i: Int): Int {
        // Treats i as a drawing position and returns the child index drawn there. The last slot
        // draws the header, the slot before it the divider (or the last slot when there is no
        // header), and any earlier slot draws child i + 1. After addItem moves the header to the
        // end, the children are divider, items, header. With three items (childCount 5), slots 0
        // to 2 draw the items at 1 to 3, slot 3 the divider, and slot 4 the header.
        val dividerSlot = if (group.hideHeader) childCount - 1 else childCount - 2
        if (i == dividerSlot) {
            return 0
        }
        if (i > dividerSlot) {
            return i
        }
        return i + 1
    }

    /**
     * Shows follow when followVisible is set and either the device setting forces follow, the
     * section is not a topic feed, or it is not yet followed. That branch then hides the
     * personalize button and the unfollow item. Otherwise follow is hidden. Topic feeds and
     * customizable sections get the personalize button, custom feeds only when the preference is
     * on, and unfollow shows for followed topic feeds. The user's own section with the same remote
     * id is preferred when it is found.
     */
    fun setupFollowButton(toolbar: FLToolbar?, section: Section) {
        // The block item's title follows the block state too (BlockingAuthorToggle announces a change).
        toolbar?.menu?.findItem(R.id.section_block_user_toggle)?.title = context.getString(
                if (section.isBlocked()) R.string.unblock_user_with_name else R.string.block_user_with_name, section.getTitle())
        var section = section
        if (followVisible && (DeviceUtils.alwaysShowFollow(AppSessionManager.instance) || !section.isTopicFeed() || !section.isFollowed())) {

            if (toolbar != null) {
                val realSection = AppSessionManager.instance.getUser().findSection(section.toc.remoteid)
                section = realSection ?: section

                val button = toolbar.followButton
                if (button != null) {
                    button.setSection(section)
                    button.setFeedId(section.toc.remoteid)
                    button.from = from
                    button.visibility = View.VISIBLE
                }
            }
            toolbar?.personalizeButton?.visibility = View.GONE
            toolbar?.setMenuItemVisible(R.id.section_unfollow, false)
        } else {
            toolbar?.setFollowButtonVisibility(View.GONE)

            val realSection = AppSessionManager.instance.getUser().findSection(section.toc.remoteid)
            section = realSection ?: section

            if (section.isTopicFeed() || section.isCustomizable() && (!section.isCustomFeed() ||
                            AppPreferences.get().getBoolean("pref_key_enable_custom_feeds_features", false))) {
                toolbar?.setupPersonalizeButton(section)
            } else {
                toolbar?.personalizeButton?.visibility = View.GONE
            }
            toolbar?.setMenuItemVisible(R.id.section_unfollow, section.isTopicFeed() && section.isFollowed())
        }
    }

    /**
     * Forwards the change to the elapsed-time tracker and returns its input unchanged. On becoming
     * visible, a page that is not nested rebuilds itemsOnPage, pairs it with itemViews for the
     * item consumer, and reports each display metric to the ad controller. Pages that use a
     * pagebox also submit a usage event.
     */
    final override fun onPageVisibilityChanged(isState: Boolean): Boolean {
        pageCallbackTracker.onVisibilityChanged(isState)
        if (isState && this !is NestedPageView) {

            // keep track of the items on this page, in order to properly
            // pass that along to the ad controller
            itemsOnPage = ArrayList<FeedItem>(items.size)
            // A list item contributes its referring items (none if that list is null) instead of
            // itself. Example: items [A, list(B, C), D] give [A, B, C, D].
            for (item in items) {
                if (item.isType("list")) {
                    val referredByItems = item.referredByItems
                    if (referredByItems != null) {
                        itemsOnPage.addAll(referredByItems)
                    }
                    continue
                }
                itemsOnPage.add(item)
            }

            // zip stops at the shorter list. With the example above and three item views, only A,
            // B and C are paired with views.
            DeviceUtils.track(
                    Observable.fromIterable(itemViews.zip(itemsOnPage))
                            .toList().toObservable()
                            .doOnNext(TimelineConsumer(this, 1.toByte())))

            val displayMetrics = ArrayList<String>()
            for (item in itemsOnPage) {
                // Uses the item's own display metric, or else that of the item it refers to. Items
                // with neither are skipped.
                val metricDisplay = item.metricValues?.display ?: item.refersTo?.metricValues?.display
                if (metricDisplay != null) {
                    displayMetrics.add(metricDisplay)
                }
            }

            for (metric in displayMetrics) {
                AdController.logAdMetricFor(metric, null, false, null, false)
            }
        }
        if (isState && group.isPageboxUsed) {
            val pagebox = group.pagebox
            val pageboxHints = pagebox?.pageboxHints
            // The event is sent only when the pagebox and its hints both exist. number_items
            // counts pagebox items whose section the user lacks or does not follow. It is left
            // unset when the pagebox has no item list.
            if (pagebox != null && pageboxHints != null) {
                UsageEvent.create(UsageEvent.EventAction.pagebox_display, UsageEvent.EventCategory.section)
                        .set(UsageEvent.CommonEventData.section_id, section.toc.remoteid)
                        .set(UsageEvent.CommonEventData.display_style, pageboxHints.type)
                        .set(UsageEvent.CommonEventData.page_num, pageboxHints.pageIndex)
                        .set(UsageEvent.CommonEventData.type, pagebox.usageType)
                        .also { pageboxDisplayEvent ->
                            pagebox.items?.let {
                                val filteredItems = it.filter {
                                    val itemSection = AppSessionManager.instance.getUser().findSection(it.remoteid)
                                    itemSection == null || !itemSection.isFollowed()
                                }
                                pageboxDisplayEvent.set(UsageEvent.CommonEventData.number_items, filteredItems.size)
                            }
                        }
                        .submit()
            }
        }
        return isState
    }

    /**
     * Stops viewability tracking before the view leaves the window. The tracker itself is kept,
     * and the next onResume restarts it.
     */
    final override fun onDetachedFromWindow() {
        viewabilityTracker?.let { it.stopTracking() }
        super.onDetachedFromWindow()
    }

    /**
     * Ends the visit that onResume started. Viewability tracking stops first. On non-ad pages, the
     * franchise ad's viewed metric is reported with finishedAnimator. If tracking found the ad
     * viewable, its viewable-duration metric is reported with the measured duration, and both
     * reports carry the item count and viewCount. Afterwards the subscription is disposed, the
     * omid session finished and the native ad destroyed. Last, initOmid prepares a fresh session
     * for the next onResume.
     */
    override fun cleanupPage(finishedAnimator: Long) {
        val viewability = viewabilityTracker
        viewability?.stopTracking()
        if (group.pageType != GroupType.AD) {
            val metricValues = group.franchiseMeta?.item?.flintAd?.metricValues
            val viewed = metricValues?.viewed
            if (viewed != null) {
                AdController.logCountMetric(viewed, finishedAnimator, itemsOnPage.size, viewCount.get(), false)
            }
            if (viewability != null) {
                val result = viewability.result as ViewableState
                if (result.viewable) {
                    val durationMetric = group.franchiseMeta?.item?.adViewableDurationMetricValue
                    if (durationMetric != null) {
                        AdController.logCountMetric(durationMetric, result.duration, itemsOnPage.size, viewCount.get(), false)
                    }
                }
            }
        }

        subscription?.dispose()
        subscription = null
        omidSession?.finish()

        group.franchiseMeta?.item?.flintAd?.item?.dfpNativeCustomTemplateAd?.destroy()
        initOmid()
    }

    /**
     * Starts a visit. The viewability tracker is created on first need and tracking starts,
     * viewCount goes back to zero, and ad viewability events are subscribed. An impression is
     * tracked when the franchise ad has a native template ad, and the omid session starts and
     * records its impression. cleanupPage undoes the subscription and the session.
     */
    override fun onResume() {
        if (viewabilityTracker == null) {
            if (group.franchiseMeta?.item?.adViewableDurationMetricValue != null) {
                viewabilityTracker = AdViewabilityTimer(this)
            }
        }

        viewabilityTracker?.startTracking()

        viewCount.set(0)

        subscription = AdController.eventBus.stream
                .subscribeWith(Subscription(SectionViewListener(this, 1.toByte()),
                        RxActions.errorConsumer))
        val flintAd = group.franchiseMeta?.item?.flintAd
        if (flintAd != null && flintAd.item?.dfpNativeCustomTemplateAd != null) {
            AdController.trackImpression(flintAd.impressionValue, ImpressionType.IMPRESSION, flintAd.impression_tracking_urls, flintAd, this)
        }
        this.omidSession?.let {
            it.start()
            it.recordImpression()
        }
    }

    fun setFullBleed(fullBleed: Boolean) {
        this.fullBleed = fullBleed
    }

    fun setSectionTilePage(sectionTilePage: Boolean) {
        this.sectionTilePage = sectionTilePage
    }

    fun setFullMargin(fullMargin: Boolean) {
        this.fullMargin = fullMargin
    }

    fun setFirstPageInFeed(firstPageInFeed: Boolean) {
        this.firstPageInFeed = firstPageInFeed
    }

    /**
     * Turns the header gradient off whatever the value is passed. The background becomes the
     * true-black colour or the theme default.
     */
    fun setTrueBlack(trueBlack: Boolean) {
        this.trueBlack = trueBlack
        this.useHeaderGradient = false
        setBackgroundColor(if (trueBlack) context.getColor(R.color.true_black) else ViewUtils.resolveColor(R.attr.backgroundDefault, context))
    }

    fun setMagazineCoverPage(magazineCover: Boolean) {
        this.magazineCover = magazineCover
    }

    fun setAudioPage(audioPage: Boolean) {
        this.audioPage = audioPage
    }

    fun setImagePage(imagePage: Boolean) {
        this.imagePage = imagePage
    }

    fun setVideoPage(videoPage: Boolean) {
        this.videoPage = videoPage
    }

    /**
     * Pads item views according to layout. On tablets with more than one item, and when the page
     * is full bleed or its first item is an image or video, each view gets itemSpace on the sides
     * that touch another area, keeping its top and bottom padding. Otherwise every view is padded
     * by its area and item, and the first view may then be cleared.
     */
    fun applyItemPadding(padding: Int, largePadding: Int) {
        val portrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val childCount = itemViews.size
        val template = template
        val theItems = items
        if (AppSessionManager.instance.isLargeScreen()) {
            if (theItems.size > 1) {
                for (i in 0..childCount - 1) {
                    val item = theItems[0]
                    // Don't add padding to content items.
                    if (!(fullBleed || item.isImage || item.isVideo)) {
                        continue
                    }
                    val area = template.getAreas(portrait)[i]
                    val view = itemViews.get(i).view
                    var pLeft = view.paddingLeft
                    val pTop = view.paddingTop
                    var pRight = view.paddingRight
                    val pBottom = view.paddingBottom
                    val itemSpace = resources.getDimensionPixelSize(R.dimen.item_space)
                    if (area.getX(portrait) > 0) {
                        pLeft = itemSpace
                    }
                    // Example: an area at x 0.5 with width 0.5 ends at 1.0 and keeps its right
                    // padding. An area at x 0 with width 0.5 ends at 0.5 and gets itemSpace on the
                    // right.
                    if (area.getX(portrait) + area.getWidth(portrait) < .99) {
                        pRight = itemSpace
                    }

                    view.setPadding(pLeft, pTop, pRight, pBottom)
                }
            }
        } else {
            for (i in 0..childCount - 1) {
                val view = itemViews.get(i)
                val childAt = view.view
                val area = template.getAreas(portrait)[i]
                val item: FeedItem = theItems[i]

                if (AppSessionManager.instance.isLargeScreen() && (item.type == null || item.isImage)) {
                    childAt.setPadding(0, 0, 0, 0)
                } else if (!area.fullBleedLandscape && !area.fullBleedPortrait) {
                    if (item.isVideo && AppSessionManager.instance.isLargeScreen() || item.isSection || item.isAudio) {
                        childAt.setPadding(0, 0, 0, 0)
                    } else {
                        //Always add side padding, and large padding on the outer edges
                        childAt.setPadding(if (area.getX(portrait) == 0f) largePadding else padding, padding,
                                if (area.getX(portrait) + area.getWidth(portrait) == 1f) largePadding else padding, padding)
                    }
                } else if (item.type == null || item.isImage) {
                    childAt.setPadding(0, 0, 0, 0)
                }
            }

            // On full-bleed pages whose first item has a type and is not a post, the first view
            // loses all padding.
            if (fullBleed && !theItems.isEmpty() && theItems.get(0).type != null && !theItems.get(0).isPost) {
                val hero = itemViews.get(0).view
                hero.setPadding(0, 0, 0, 0)
            }

            // fullMargin keeps only the first view's top padding.
            if (fullMargin) {
                val hero = itemViews.get(0).view
                hero.setPadding(0, hero.paddingTop, 0, 0)
            }
        }
    }

    /**
     * Places children using the same heights onMeasure used. The scrubber's child height and the
     * visible header are taken off the total. Each item goes at its area's fraction of the width
     * and of the remaining page height, moved down by the header height. Top areas on full-bleed
     * pages start at 0, under the header. Example: height 1920, header 200 and no scrubber give a
     * page height of 1720, so an area at y 0.5 starts at 860 + 200 = 1060.
     */
    final override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        var remainingHeight = b - t

        val sb = sectionScrubber
        if (sb != null) {
            remainingHeight -= sb.measuredChildHeight
        }

        val header = headerView
        val headerHeight = if (header == null || header.visibility == View.GONE) 0 else header.measuredHeight
        val pageHeight = remainingHeight - headerHeight

        //Layout the areas on our subviews
        for (idx in itemViews.indices) {
            val child = itemViews[idx].view
            val area = template.getAreas(portrait)[idx]
            val x = (area.getX(portrait) * width).toInt()

            val offset = if (fullBleed && area.getY(portrait) == 0f) {
                0
            } else {
                (area.getY(portrait) * pageHeight).toInt() + headerHeight
            }
            child.layout(x, offset, x + child.measuredWidth, offset + child.measuredHeight)
        }

        val headerChild = headerView
        // The header spans the full width from the top, at its measured height.
        if (headerChild != null && headerChild.visibility != View.GONE) {
            headerChild.layout(0, 0, width, headerChild.measuredHeight)
        }

        //Layout the divider
        dividerView.layout(0, 0, dividerView.measuredWidth, dividerView.measuredHeight)
    }

    /**
     * Measures in two passes. The scrubber is measured once if it is still unmeasured. Its child
     * height and the header's measured height (full width, unbounded height) are then subtracted
     * to get the item height, and portrait is set from that height. All items are measured. If
     * more than one image-right post exists, those posts are measured again with the average of
     * their image widths. Example: 1080 by 1920 with a 200 header leaves 1720, so portrait is
     * true.
     */
    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)

        var availableHeight = measuredHeight
        val scrubber = sectionScrubber
        if (scrubber != null) {
            if (scrubber.measuredHeight == 0) {
                scrubber.measure(widthMeasureSpec, heightMeasureSpec)
            }
            availableHeight -= scrubber.measuredChildHeight
        }

        var headerHeight = 0
        val header = headerView
        if (header != null && header.visibility != View.GONE) {
            header.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED))
            headerHeight = header.measuredHeight
        }
        availableHeight -= headerHeight

        portrait = measuredWidth < availableHeight
        measureItems(measuredWidth, availableHeight, 0, itemViews)

        //check to see if we have images that can be aligned right with each other.
        var leftSum = 0
        var leftCount = 0
        for (i in itemViews.indices) {
            val child = itemViews[i].view
            val area = template.getAreas(portrait)[i]
            val item = items[i]
            if (isImageRightLayout(item, area, child)) {
                val imageCardItem = child as ItemPostView
                leftSum += imageCardItem.commonImageWidth
                leftCount += 1
            }
        }
        // Example: image widths 300 and 340 give a shared width of 320. A single such item keeps
        // its own width.
        if (leftCount > 1) {
            measureItems(measuredWidth, availableHeight, leftSum / leftCount, itemViews)
        }

        dividerView.setSubViewsOrientation(portrait)
        // The divider is measured to the whole page, header included.
        dividerView.measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY))

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Gives each view an exact size from its area. Width and height are fractions of the page,
     * clipped so the view ends inside the page. When sharedImageWidth is not zero, only
     * image-right posts are measured, and each first gets that common image width. Example: width
     * 1080 and an area at x 0.75 with width 0.5 give 540, but only 1080 - 810 = 270 is left, so
     * the view is 270 wide.
     */
    fun measureItems(measuredWidth: Int, measuredHeight: Int, sharedImageWidth: Int, imagesToMeasure: ArrayList<FeedItemView>) {
        val isMeasureForLeftAlignedImages = sharedImageWidth != 0
        for (i in 0..imagesToMeasure.size - 1) {
            val child = imagesToMeasure[i]
            val area: SectionPageTemplate.Area = template.getAreas(portrait)[i]
            val item: FeedItem = items[i]

            //only measure image cards into left, right alignment.
            if (isMeasureForLeftAlignedImages && !isImageRightLayout(item, area, child.view)) {
                continue
            }

            val measureWidth = (area.getWidth(portrait) * measuredWidth).toInt()
            var measureHeight = (area.getHeight(portrait) * measuredHeight).toInt()
            var availableHeight = measuredHeight

            // A full-bleed top area extends under a visible header, so its height and its height
            // limit both grow by the header height, and the view is told that offset.
            if (this.fullBleed && area.getY(portrait) == 0f) {
                val header = headerView
                if (header != null && header.visibility != View.GONE) {
                    measureHeight += header.measuredHeight
                    availableHeight = header.measuredHeight + measuredHeight
                }
                child.isPageEnabled(headerView?.measuredHeight ?: 0)
            }
            val xOffset = (area.getX(portrait) * measuredWidth).toInt()
            val yOffset = (area.getY(portrait) * measuredHeight).toInt()

            val width = Math.min(measuredWidth - xOffset, measureWidth)
            val height = Math.min(availableHeight - yOffset, measureHeight)

            // A hidden-story placeholder switches to the small text size when its text is the
            // default hidden label and twice the default flagged size is larger than the space
            // between its margins.
            if (child is StoryHiddenView) {
                //allow hidden text views to use a smaller text size if the default won't fit.
                val textView = child.view.findViewById<View>(R.id.removed_text)

                if (textView != null) {
                    val removedText = textView as TextView
                    val textLayoutParams = removedText.layoutParams as ViewGroup.MarginLayoutParams
                    val availableSpace = height - textLayoutParams.topMargin - textLayoutParams.bottomMargin
                    val flaggedTextSize = context.resources.getDimensionPixelSize(R.dimen.default_flagged_text_size)

                    if (removedText.text == resources.getText(R.string.story_hidden_label_title) && flaggedTextSize * 2 > availableSpace) {
                        removedText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelSize(R.dimen.small_flagged_text_size).toFloat())
                    }
                }
            }
            if (isMeasureForLeftAlignedImages) {
                val itemPostView = child as ItemPostView
                itemPostView.setCommonImageWidth(sharedImageWidth)
            }

            child.view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        }
    }

    /**
     * The scrubber's child height is taken off the page in both onMeasure and onLayout.
     */
    fun setScrubber(scrubber: SectionScrubber?) {
        this.sectionScrubber = scrubber
    }

    /**
     * Always 0 here, and open for a subclass to override.
     */
    open fun getCurrentPage(): Int {
        return 0
    }

    fun getFullBleed(): Boolean {
        return fullBleed
    }

    fun getFullMargin(): Boolean {
        return fullMargin
    }

    /**
     * Always 0 here, and open for a subclass to override.
     */
    open fun getPageCount(): Int {
        return 0
    }

    /**
     * Marks the page as true black, so applyLinks uses dark images. It also turns the header
     * gradient off and sets the given colour as the background.
     */
    fun setHeaderBackground(background: Int) {
        this.trueBlack = true
        this.useHeaderGradient = false
        this.setBackgroundColor(background)
    }

    /** An overlay header lies over the items instead of above them. */
    fun setOverlayHeader(overlay: Boolean) {
        headerView?.overlayMode = overlay
    }

    companion object {
        @JvmStatic
        fun canReportUser(page: SectionPageView): Boolean = page.reportUserVisibility
    }
}
