/*
 * Binds a feed item into a tablet attribution header and lays out its children by hand. bind
 * chooses the author source. When the item is its own primary item and has an author section link,
 * that link gives the title and avatar. Otherwise the original behind the primary item gives the
 * avatar, title and service icon, and a flipped-by line or a retweet row is added when the primary
 * item differs from that original. bind then fills the subtitle, topic tag, pinned tag and quality
 * icon. onMeasure and onLayout stack an optional flipped title above an avatar beside a text
 * column, and setInverted switches the colours.
 */
package flipboard.gui.section

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.Gravity
import android.widget.ImageView
import com.flipboard.ui.core.tag.PinnedItemTag
import flipboard.app.R
import flipboard.gui.FLMediaView
import flipboard.gui.FLStaticTextView
import flipboard.gui.FLTextView
import flipboard.gui.TopicTagView
import flipboard.model.FeedItem
import unnamed.ActionBarBase
import unnamed.AppSessionManager
import unnamed.ClickRouter
import unnamed.DrawableLoader
import unnamed.ExceptionHelper
import unnamed.ImageLoader
import unnamed.ItemChangeObserver
import unnamed.ItemViewBinder
import unnamed.LayoutUtils
import unnamed.LenientFormatter
import unnamed.Logger3
import unnamed.RxActions
import unnamed.Section
import unnamed.SocialCardCounts
import unnamed.Subscription
import unnamed.DateFormatter
import unnamed.ThemeColors
import unnamed.ToastUtils
import unnamed.ViewUtils2
import unnamed.bindView

/**
 * Implements ItemViewBinder, so bind must run before the view is attached: onAttachedToWindow
 * reads item and section, and both are lateinit and throw if unset.
 */
class AttributionTablet(context: Context, attributeSet: AttributeSet?) : ActionBarBase(context, attributeSet, 0), ItemViewBinder {
    /**
     * Assigned only in bind's non-flipboard reshare branch, so reading it before that branch has
     * run throws.
     */
    lateinit var retweetViews: List<View>
    lateinit var section: Section
    lateinit var item: FeedItem
    /**
     * Starts as item.primaryItem in bind and is replaced by that item's original when the two
     * differ; updateSubtitle reads the counts from it, so bind must set it first.
     */
    lateinit var serviceItem: FeedItem
    /**
     * Changed through setInverted; it picks white over theme colours in updateTextColors and in
     * the section link text that bind builds.
     */
    var invertedMode = false
    private val titleTextView: FLTextView by bindView(R.id.attribution_title)
    private val avatarImageView: ImageView by bindView(R.id.attribution_avatar)
    private val serviceIconView: FLMediaView by bindView(R.id.attribution_service_icon)
    private val subtitleTextView: FLTextView by bindView(R.id.attribution_subtitle)
    private val flippedTitleTextView: FLTextView by bindView(R.id.flipped_attribution_title)
    private val pinnedTagView: PinnedItemTag by bindView(R.id.attribution_pinned_tag)
    private val relatedTopicTagView: TopicTagView by bindView(R.id.attribution_topic_tag)
    private val retweetIconView: ImageView by bindView(R.id.retweet_icon)
    private val retweetAuthorTextView: FLStaticTextView by bindView(R.id.attribution_retweet_author)
    /**
     * Created once per view, added to the original item on attach and removed from it on detach.
     */
    val observer = ItemChangeObserver(this)

    init {
        setOnClickListener(ClickRouter(this, 0))
    }

    /**
     * Stores item and section, then resolves serviceItem from item.primaryItem; the original found
     * from it drives most of what is shown.
     */
    override fun bind(section: Section, item: FeedItem) {
        this.item = item
        this.section = section
        serviceItem = item.primaryItem
        val original = serviceItem.findOriginal()
        val authorSectionLink = item.authorSectionLink
        // Identity check: only an item that is its own primary item uses its author section link;
        // every other item falls through to the original's author data.
        if (item === serviceItem && authorSectionLink != null) {
            titleTextView.text = authorSectionLink.title
            val sectionImage = authorSectionLink.image
            if (sectionImage != null) {
                avatarImageView.visibility = View.VISIBLE
                val request = ImageLoader.with(context)
                request.setResize(0, -1)
                request.setImage(sectionImage)
                request.placeholderResId = 2131230874
                request.loadInto(avatarImageView)
            } else {
                avatarImageView.visibility = View.GONE
            }
            serviceIconView.visibility = View.GONE
        } else {
            // Computed once and baked into the section link spans built below; the plain author
            // title further down uses the secondary text attribute whatever invertedMode is.
            val color = if (invertedMode) {
                context.getColor(R.color.white)
            } else {
                ThemeColors.resolveColorAttr(R.attr.textSecondary, context)
            }
            val previousServiceItem = serviceItem
            // When the primary item wraps a different original, that original becomes serviceItem
            // and the wrapper adds a line: a flipped-by line for flipboard items, otherwise a
            // retweet row.
            if (original !== previousServiceItem) {
                serviceItem = original
                if (previousServiceItem.service == "flipboard") {
                    flippedTitleTextView.visibility = View.VISIBLE
                    val authorDisplayName = previousServiceItem.authorDisplayName
                    val magazineSectionLink = previousServiceItem.magazineSectionLink
                    // The magazine is named only when the current section is not that magazine;
                    // viewing the magazine itself gives the shorter flipped-by-user text.
                    if (magazineSectionLink != null && !section.matchesLink(magazineSectionLink)) {
                        val format = LenientFormatter.format(resources.getString(R.string.flipped_by_user_in_magazine_tablet_format), authorDisplayName, magazineSectionLink.title)
                        flippedTitleTextView.text = Logger3.buildSectionLinkText(format, listOf(magazineSectionLink), section, item.flintAd, "sectionLink", color)
                    } else {
                        flippedTitleTextView.text = LenientFormatter.format(resources.getString(R.string.flipped_by_user_format), authorDisplayName)
                    }
                } else {
                    // Status items show their own author, other items the service item's author
                    val retweetSource = if (item.isStatus) item else serviceItem
                    retweetAuthorTextView.visibility = View.VISIBLE
                    retweetAuthorTextView.text = retweetSource.authorDisplayName
                    retweetIconView.visibility = View.VISIBLE
                    retweetViews = listOf(retweetIconView, retweetAuthorTextView)
                }
            }
            // From here on, avatar, title and icon come from serviceItem, which is the original
            // when one exists.
            val authorImageUrl = serviceItem.authorImage?.largestAvailableUrl
            if (authorImageUrl != null) {
                avatarImageView.visibility = View.VISIBLE
                val request = ImageLoader.with(context)
                request.setResize(0, -1)
                request.fallbackUrl = authorImageUrl
                request.placeholderResId = 2131230874
                request.loadInto(avatarImageView)
            } else {
                avatarImageView.visibility = View.GONE
            }
            // Only a flipboard item whose magazine title is non-blank and differs from the current
            // section gets the flipped-into-magazine title; other items show the author name
            // linked to their own section links.
            val magazineSectionLink = if (serviceItem.service == "flipboard") serviceItem.magazineSectionLink else null
            if (magazineSectionLink != null && !magazineSectionLink.title.isNullOrBlank() && !section.matchesLink(magazineSectionLink)) {
                val format = LenientFormatter.format(resources.getString(R.string.flipped_by_user_in_magazine_format), serviceItem.authorDisplayName, magazineSectionLink.title)
                titleTextView.text = Logger3.buildSectionLinkText(format, listOf(magazineSectionLink), section, item.flintAd, "sectionLink", color)
            } else {
                titleTextView.text = Logger3.buildSectionLinkText(serviceItem.authorDisplayName, serviceItem.sectionLinks, section, null, "layout", ThemeColors.resolveColorAttr(R.attr.textSecondary, context))
            }
            // The icon loads only for a non-null service other than googlereader whose config has
            // an icon URL; every other case hides the icon view.
            val configService = AppSessionManager.instance.getConfigService(serviceItem.service)
            if (serviceItem.service != null) {
                if (serviceItem.service != "googlereader" && configService.icon32URL != null) {
                    val request = ImageLoader.with(context)
                    request.fallbackUrl = configService.icon32URL
                    request.into(serviceIconView)
                } else {
                    serviceIconView.visibility = View.GONE
                }
            } else {
                serviceIconView.visibility = View.GONE
            }
        }
        // Runs for both branches, after serviceItem has its final value, because the counts text
        // is read from it.
        updateSubtitle()
        val topicSectionLink = item.topicSectionLink
        // The topic tag is bound and shown only for a link with a non-blank title.
        if (topicSectionLink != null && !topicSectionLink.title.isNullOrBlank()) {
            relatedTopicTagView.bindTopic(section, item, topicSectionLink)
            relatedTopicTagView.visibility = View.VISIBLE
        }
        pinnedTagView.setTabletColorScheme(true)
        pinnedTagView.visibility = if (item.pinned) View.VISIBLE else View.GONE
        // Applied after the branches, so hideAvatar overrides any avatar visibility they set.
        if (item.hideAvatar) {
            avatarImageView.visibility = View.GONE
        }
        // Only a contentQuality of exactly "high" gets the bolt at the title's start; passing null
        // clears a bolt left over from an earlier bind.
        val drawable = if (item.contentQuality == "high") {
            DrawableLoader.getDrawable(R.drawable.ic_redbolt, context)
        } else {
            null
        }
        titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * Registers on the same object that detach unregisters from, found again through
     * item.primaryItem.findOriginal(); needs bind to have run.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        item.primaryItem.findOriginal().addObserver(observer)
        section.observeView(this, item.id).subscribe(Subscription({ pinned: Any? -> pinnedTagView.visibility = if (pinned == true) View.VISIBLE else View.GONE }, RxActions.ON_ERROR))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        item.primaryItem.findOriginal().removeObserver(observer)
    }

    /**
     * Positions are relative to this view: the flipped title goes first across the content width,
     * then avatar, topic tag and pinned tag share a row starting at rowTop, then the text column
     * beside the avatar.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val contentLeft = paddingLeft
        val contentRight = r - l - paddingRight
        val contentBottom = b - t - paddingBottom
        val contentTop = paddingTop
        // The value returned for the flipped title, plus contentTop, gives the top of the avatar
        // row.
        val rowTop = LayoutUtils.layoutChildVertically(flippedTitleTextView, contentTop, contentLeft, contentRight, Gravity.START) + contentTop
        val avatarHeight = LayoutUtils.getHeightWithMargins(avatarImageView)
        val topicTagHeight = LayoutUtils.getHeightWithMargins(relatedTopicTagView)
        val pinnedTagHeight = LayoutUtils.getHeightWithMargins(pinnedTagView)
        // max is the taller of avatar and topic tag; the pinned tag is placed against that height
        // but never enlarges it.
        val max = Math.max(avatarHeight, topicTagHeight)
        LayoutUtils.layoutChildVertically(avatarImageView, ExceptionHelper.centeredOffset(max, avatarHeight, 2, rowTop), contentLeft, contentRight, 8388611)
        LayoutUtils.layoutChildVertically(relatedTopicTagView, ExceptionHelper.centeredOffset(max, topicTagHeight, 2, rowTop), contentLeft, contentRight, 8388613)
        // The pinned tag's end edge is pulled in by the topic tag's measured width when that tag
        // is visible, so the two sit side by side.
        LayoutUtils.layoutChildVertically(pinnedTagView, ExceptionHelper.centeredOffset(max, pinnedTagHeight, 2, rowTop), contentLeft, contentRight - (if (relatedTopicTagView.visibility == View.VISIBLE) relatedTopicTagView.measuredWidth else 0), Gravity.END)
        val isRtl = layoutDirection == 1
        val avatarWidth = LayoutUtils.getWidthWithMargins(avatarImageView)
        // In RTL the text column starts avatarWidth in from the right; for example, contentRight
        // 600 and an avatar of 60 with margins give 540.
        val textStart = if (isRtl) contentRight - avatarWidth else contentLeft + avatarWidth
        LayoutUtils.layoutChildHorizontally(titleTextView, textStart, rowTop, contentBottom, 48, isRtl)
        val retweetTop = LayoutUtils.getHeightWithMargins(titleTextView) + rowTop
        val retweetIconHeight = LayoutUtils.getHeightWithMargins(retweetIconView)
        val retweetAuthorHeight = LayoutUtils.getHeightWithMargins(retweetAuthorTextView)
        val retweetRowHeight = Math.max(retweetIconHeight, retweetAuthorHeight)
        // The value returned for the icon offsets the author text placed after it.
        val retweetIconWidth = LayoutUtils.layoutChildHorizontally(retweetIconView, textStart, ExceptionHelper.centeredOffset(retweetRowHeight, retweetIconHeight, 2, retweetTop), contentBottom, 48, isRtl)
        LayoutUtils.layoutChildHorizontally(retweetAuthorTextView, textStart + retweetIconWidth, ExceptionHelper.centeredOffset(retweetRowHeight, retweetAuthorHeight, 2, retweetTop), contentBottom, 48, isRtl)
        val subtitleTop = retweetTop + retweetRowHeight
        val serviceIconHeight = LayoutUtils.getHeightWithMargins(serviceIconView)
        val subtitleHeight = LayoutUtils.getHeightWithMargins(subtitleTextView)
        // lineCount can be 0 before the text is laid out; clamping it to 1 avoids dividing by zero
        // below.
        var lineCount = subtitleTextView.lineCount
        if (lineCount < 1) {
            lineCount = 1
        }
        // Center the service icon on the first line of the subtitle
        val serviceIconTop = ((Math.max(serviceIconHeight, subtitleHeight / lineCount) - serviceIconHeight) / 2) + subtitleTop
        val serviceIconWidth = LayoutUtils.layoutChildHorizontally(serviceIconView, textStart, serviceIconTop, contentBottom, 48, isRtl)
        LayoutUtils.layoutChildHorizontally(subtitleTextView, textStart + serviceIconWidth, subtitleTop, contentBottom, 48, isRtl)
    }

    /**
     * Measures children in the order they are laid out, passing the width taken by the avatar and
     * tags as used width so the text children get what remains.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = View.MeasureSpec.getSize(widthMeasureSpec)
        val verticalPadding = paddingBottom + paddingTop
        measureChildView(flippedTitleTextView, widthMeasureSpec, heightMeasureSpec)
        val flippedTitleHeight = LayoutUtils.getHeightWithMargins(flippedTitleTextView) + verticalPadding
        measureChildView(avatarImageView, widthMeasureSpec, heightMeasureSpec)
        val avatarWidth = LayoutUtils.getWidthWithMargins(avatarImageView)
        // Each tag gets at most half the width left after padding and avatar; for example, width
        // 800, padding 40 and avatar 60 give 350, and passing avatarWidth + 350 as used width
        // leaves 350 for the topic tag.
        val halfRemainingWidth = (size - paddingLeft - paddingRight - avatarWidth) / 2
        measureChildWithMargins(relatedTopicTagView, widthMeasureSpec, avatarWidth + halfRemainingWidth, heightMeasureSpec, 0)
        val tagsUsedWidth = avatarWidth + LayoutUtils.getWidthWithMargins(relatedTopicTagView)
        measureChildWithMargins(pinnedTagView, widthMeasureSpec, tagsUsedWidth + halfRemainingWidth, heightMeasureSpec, 0)
        val usedWidth = LayoutUtils.getWidthWithMargins(pinnedTagView) + tagsUsedWidth
        // Title, retweet row, service icon and subtitle all start after usedWidth, so they share
        // one column narrowed by both tags.
        measureChildWithMargins(titleTextView, widthMeasureSpec, usedWidth, heightMeasureSpec, 0)
        val titleHeight = LayoutUtils.getHeightWithMargins(titleTextView)
        measureChildWithMargins(retweetIconView, widthMeasureSpec, usedWidth, heightMeasureSpec, 0)
        measureChildWithMargins(retweetAuthorTextView, widthMeasureSpec, LayoutUtils.getWidthWithMargins(retweetIconView) + usedWidth, heightMeasureSpec, 0)
        val retweetRowHeight = Math.max(LayoutUtils.getHeightWithMargins(retweetIconView), LayoutUtils.getHeightWithMargins(retweetAuthorTextView))
        measureChildWithMargins(serviceIconView, widthMeasureSpec, usedWidth, heightMeasureSpec, 0)
        measureChildWithMargins(subtitleTextView, widthMeasureSpec, usedWidth + LayoutUtils.getWidthWithMargins(serviceIconView), heightMeasureSpec, 0)
        val textHeight = titleHeight + retweetRowHeight + Math.max(LayoutUtils.getHeightWithMargins(serviceIconView), LayoutUtils.getHeightWithMargins(subtitleTextView))
        // Height is the tallest of avatar, text column and topic tag, plus the flipped title and
        // vertical padding; the width is always the spec's size.
        setMeasuredDimension(size, Math.max(LayoutUtils.getHeightWithMargins(avatarImageView), Math.max(textHeight, LayoutUtils.getHeightWithMargins(relatedTopicTagView))) + flippedTitleHeight)
    }

    /**
     * Resets only the title and flipped title; the subtitle colour is set in setInverted.
     */
    fun updateTextColors() {
        val color = if (invertedMode) {
            context.getColor(R.color.white)
        } else {
            ThemeColors.resolveColorAttr(R.attr.textPrimary, context)
        }
        titleTextView.setTextColor(color)
        flippedTitleTextView.setTextColor(color)
    }

    /**
     * Joins date, counts and reason with the dot separator and skips absent parts; for example,
     * only a date and a reason give "date, separator, reason". Ends by resetting text colours.
     */
    fun updateSubtitle() {
        val dateText = if (!item.hideTimelineDate()) {
            DateFormatter.formatRelative(context, item.dateCreated)
        } else {
            null
        }
        val countsText = ViewUtils2.nullIfBlank(SocialCardCounts.buildActivitySummary(context, serviceItem)) as String?
        val reason = item.reason
        var reasonText: String? = null
        if (reason != null) {
            // The reason is used only when its first section link exists and is not the current
            // section, taking the reason text or else the link's referring text.
            val link = reason.sectionLinks?.getOrNull(0)
            if (link != null && !section.matchesLink(link)) {
                reasonText = reason.text ?: link.referringText
            }
        }
        val subtitleText = arrayOf(dateText, countsText, reasonText)
            .filterNotNullTo(ArrayList<String>())
            .joinToString(resources.getString(R.string.dot_separator))
        // With all three parts null, the joined text is empty.
        ToastUtils.setData(subtitleTextView, subtitleText)
        updateTextColors()
    }

    /**
     * Colour work runs only when the mode changes, but the background resource is set on every
     * call.
     */
    override fun setInverted(inverted: Boolean) {
        if (invertedMode != inverted) {
            invertedMode = inverted
            updateTextColors()
            flippedTitleTextView.applySpanColor(inverted)
            titleTextView.applySpanColor(inverted)
            subtitleTextView.applySpanColor(inverted)
            subtitleTextView.setTextColor(if (inverted) context.getColor(R.color.white_70) else ThemeColors.resolveColorAttr(R.attr.textTertiary, context))
        }
        setBackgroundResource(if (inverted) R.drawable.rich_item_white_selector else R.drawable.rich_item_grey_selector)
    }
}
