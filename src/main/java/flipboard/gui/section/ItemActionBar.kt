/*
 * Renders the action strip under a feed item: like, comment, share and copy-link controls, an
 * overflow button, an attribution row and an optional linked caption. bind() is the entry point;
 * it stores the item and section, sets the availability of the core action states, fills the
 * attribution and caption, and wires the click handlers. Counts are shown only for social items,
 * which also get an observer that is added and removed as the view attaches and detaches.
 * onMeasure has the final say on whether the caption and comment box decoration are visible, based
 * on the height available.
 */
package flipboard.gui.section

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import flipboard.app.R
import flipboard.gui.FLChameleonImageView
import flipboard.gui.FLTextView
import flipboard.gui.decorations.CommentBoxDecorationView
import flipboard.model.FeedItem
import flipboard.model.toValidSectionLink
import unnamed.ActionRequest
import unnamed.AppSessionManager
import unnamed.CommonUtils
import unnamed.CommonUtils2
import unnamed.CoreActionListener
import unnamed.CoreActionTask
import unnamed.ItemActionHandler
import unnamed.ItemClickListener2
import unnamed.ItemObserver
import unnamed.Logger3
import unnamed.MultiActionCallback
import unnamed.ResultUtils
import unnamed.Section
import unnamed.ShareDestination
import unnamed.SwitchRunnable
import unnamed.ThemeColors
import unnamed.ToastUtils
import unnamed.bindView

class ItemActionBar(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val coreActionsBar: CoreActionsBar by bindView(R.id.item_action_bar_core_actions_bar)
    private val moreButton: FLChameleonImageView by bindView(R.id.item_action_bar_more_button)

    var item: FeedItem? = null
    var section: Section? = null
    private var inverted = false
    private var isSocial: Boolean = false
    /**
     * Only registered with the item while this view is attached and the item is social, so the
     * item never holds it after detach.
     */
    @JvmField val itemObserver = ItemObserver(this)


    val attribution: ItemActionBarAttribution by bindView(R.id.item_action_bar_attribution)
    private val captionView: FLTextView by bindView(R.id.item_action_bar_caption)

    fun updateCaption(item: FeedItem?, sequence: CharSequence?) {
        // Items flagged as retweet text get no caption text, even when a sequence is passed.
        captionView.text = if ((item == null) || !item.isRetweetText) sequence else null

        // A provisional value; onMeasure recomputes visibility from the measured height.
        showCommentBoxDecoration = sequence != null

        val section = section
        // The caption is clickable only when item, section and text are all present; otherwise any
        // earlier listener is cleared.
        if (item == null || section == null || sequence == null) {
            captionView.setOnClickListener(null)
        } else {
            captionView.setOnClickListener(ItemClickListener2(this, section, item, 0))
        }
    }

    /** The list the bar was last bound in, kept so that bind(item) can bind again. */
    private var group: ViewGroup? = null

    /** Binds the bar again for item in the section and list it was last bound in (SwitchRunnable kind 7); unbound, nothing. */
    fun bind(item: FeedItem) {
        val section = section ?: return
        val group = group ?: return
        bind(section, item, group)
    }

    fun bind(section: Section, item: FeedItem, group: ViewGroup) {
        if (isSocial && isAttachedToWindow) this.item?.removeObserver(itemObserver)
        this.item = item
        this.section = section
        this.group = group

        val serviceName = item.socialServiceName() ?: "flipboard"
        AppSessionManager.instance.getConfigService(serviceName)

        val coreActionStates = coreActionsBar.coreActionStates
        // With no service name found, the item is treated as a "flipboard" item when choosing the
        // share destination.
        val serviceIdName = CommonUtils2.findServiceName(item) ?: "flipboard"
        val destination = ShareDestination.fromServiceName(serviceIdName)
        coreActionStates.destinationState.value = destination

        coreActionsBar.coreActionStates.apply {
            val likeState = likeState
            val shareState = shareState
            likeState.available = item.isLikeableByUser(AppSessionManager.instance.currentAccount)
            // Like and share are hidden in non-customizable sections but keep their availability
            // flags.
            likeState.hidden = !section.isCustomizable
            likeState.likedState.value = item.isLikeable && item.service == "activity"
            commentState.available = true
            shareState.available = item.canShareLink
            shareState.hidden = !section.isCustomizable
            copyLinkState.available = item.canShareUrl()
        }

        // setInverted ignores calls that don't change the value, so the stored state is pushed to
        // the children here on each bind.
        coreActionsBar.setBackgroundAlwaysDark(inverted)
        Logger3.applyInvertedTint(moreButton, inverted)
        // This flag controls count updates and observer registration in onAttachedToWindow and
        // onDetachedFromWindow.
        isSocial = item.socialActivityId != null || item.service == "flipboard"
        if (isSocial) {
            if (isAttachedToWindow) item.addObserver(itemObserver)
            updateCounts(item)
        }
        var attributionCaptionFeedItem: FeedItem?
        if (item.hasItemActionBarAttribution()) {
            attribution.visibility = View.VISIBLE
            attributionCaptionFeedItem = attribution.bindWithReferrers(section, item)
            // An image whose title matches the referrer text drops the caption, so the same text
            // isn't shown twice.
            if (item.isImage && item.title == attributionCaptionFeedItem?.text) {
                attributionCaptionFeedItem = null
            }
        } else if (item.isStatus) {
            attribution.visibility = View.VISIBLE
            attributionCaptionFeedItem = attribution.bindSimple(section, item)
            // When bindSimple returns the item itself, there is no separate caption source.
            if (item === attributionCaptionFeedItem) {
                attributionCaptionFeedItem = null
            }
        } else {
            attributionCaptionFeedItem = null
            // INVISIBLE rather than GONE, so the row still takes up its space in the layout.
            attribution.visibility = View.INVISIBLE
        }

        // update caption
        val text = attributionCaptionFeedItem?.text
        // Only section links that convert to valid links are passed to linkify; a null caption
        // item gives a null list.
        val captionLinkSections = attributionCaptionFeedItem?.sectionLinks?.toList()?.mapNotNull { it.toValidSectionLink() }
        // Caption text becomes a span with link_blue links scoped to the section's remote id, or
        // null when there is no text.
        val captionSpan: CharSequence? = text?.let { ResultUtils.linkify(it, captionLinkSections, context.getColor(R.color.link_blue), null, false, section.toc.remoteid, MultiActionCallback(this, 0)) }
        updateCaption(attributionCaptionFeedItem, captionSpan)
        // Each bind replaces the previous handlers, so a recycled bar never acts on an old item.
        coreActionsBar.onCoreActionClick = CoreActionListener(
                SwitchRunnable(item, group, 6),
                SwitchRunnable(this, section, 5),
                ItemActionHandler(item, 3),
                ItemActionHandler(item, 4),
                ItemActionHandler(item, 5),
                ItemActionHandler(item, 6),
                ItemActionHandler(item, 7)
        )
        moreButton.setOnClickListener(
            ItemClickListener2(
                this,
                section,
                item,
                1
            )
        )
    }

    // Always reports false; the setter only toggles the decoration view's visibility.
    var showCommentBoxDecoration: Boolean
        get() = false
        set(value) {
            commentBoxDecorationView.visibility = if (value) View.VISIBLE else View.GONE
        }

    val commentBoxDecorationView: CommentBoxDecorationView by bindView(R.id.item_action_bar_comment_box)

    fun updateCounts(item: FeedItem) {
        val coreActionStates = coreActionsBar.coreActionStates
        val section = section
        // With no section, counts are computed as for a non-customizable section.
        val isCustomizable = section?.isCustomizable ?: false
        item.commentary.apply {
            coreActionStates.likeState.count = likeCount(isCustomizable)
            coreActionStates.likeState.selected = item.isLiked
            coreActionStates.commentState.count = commentCount()
            coreActionStates.shareState.count = shareCount(isCustomizable)
        }
    }

    init {
        // The bound child views come from this layout, so inflation must happen before any of them
        // is used.
        LayoutInflater.from(context).inflate(R.layout.item_action_bar, this)
        orientation = VERTICAL
        setBackgroundResource(R.drawable.rich_item_grey_selector)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Counts are refreshed on attach because the item may have changed while no observer was
        // registered.
        if (isSocial) {
            val item = item
            if (item != null) {
                item.addObserver(itemObserver)
                updateCounts(item)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isSocial) {
            val item = item
            if (item != null) {
                item.removeObserver(itemObserver)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // The caption shows only above 300dp of height and only with non-empty text. At density 2
        // the limit is 600px, so a 500px spec hides it. An unspecified spec with size 0 hides it
        // as well.
        val showCaption = if (height > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300f, resources.displayMetrics)) captionView.text.isNotEmpty() else false
        captionView.visibility = if (showCaption) View.VISIBLE else View.GONE
        // Keeps the decoration in step with the caption on every measure pass.
        showCommentBoxDecoration = showCaption
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setInverted(inverted: Boolean) {
        // Nothing is restyled when the value is unchanged.
        if (inverted != this.inverted) {
            this.inverted = inverted
            coreActionsBar.setBackgroundAlwaysDark(this.inverted)
            Logger3.applyInvertedTint(moreButton, this.inverted)
            // Inverted uses white, otherwise the theme's textPrimary colour.
            val c = if (inverted) context.getColor(R.color.white) else ThemeColors.resolveColorAttr(R.attr.textPrimary, context)
            attribution.inverted = this.inverted
            captionView.setTextColor(c)
            captionView.applySpanColor(inverted)
            commentBoxDecorationView.inverted = inverted
        }
    }

    companion object {

        @JvmStatic
        fun showItemOverflow(bar: ItemActionBar, section: Section, item: FeedItem, view: View) {
            val coreActionStates = bar.coreActionsBar.coreActionStates
            // The overflow menu's task flag is true only when the current share destination is
            // EXTERNAL or MASTODON.
            CommonUtils.showItemOverflowMenu(ActionRequest(ToastUtils.activityOf(bar), section, "layout", false),
                    CoreActionTask(item, view, coreActionStates.currentDestination() == ShareDestination.EXTERNAL || coreActionStates.currentDestination() == ShareDestination.MASTODON)
            )
        }
    }
}
