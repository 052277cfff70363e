/*
 * Renders an attribution row for a feed item: a face pile of avatars, a service or action badge, a
 * title naming who shared or liked the item, and a subtitle describing the action. A bind method
 * must run first, because it stores the item and section that buildTitle, buildSubtitle and
 * buildAuthorText read from lateinit fields. bindWithReferrers narrows the item's referrers to one
 * list. That list then feeds the title, the subtitle, the face pile and the avatar click handler.
 * bindSimple does the same with a single item. Author names are linked unless they point at the
 * section being shown.
 */
package flipboard.gui.section

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import flipboard.app.R
import flipboard.gui.FLTextView
import flipboard.gui.comments.OverlappingFacePileView
import flipboard.model.FeedItem
import unnamed.AppSessionManager
import unnamed.AttributionType
import unnamed.CommonSpan
import unnamed.CustomTypefaceSpan
import unnamed.FacePileItem
import unnamed.LenientFormatter
import unnamed.Section
import unnamed.ToastUtils
import unnamed.attachView
import unnamed.Logger3
import unnamed.handleLinks
import unnamed.onAttributionAvatarsClick

class ItemActionBarAttribution(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Each delegate binds to a child id of the layout inflated in init; the matching delegated
     * properties below read through them.
     */
    private val avatarViewDelegate = attachView<ItemActionBarAttribution, OverlappingFacePileView>(R.id.attribution_face_pile)
    private val badgeViewDelegate = attachView<ItemActionBarAttribution, AttributionBadgeView>(R.id.attribution_badge)
    private val titleViewDelegate = attachView<ItemActionBarAttribution, FLTextView>(R.id.attribution_title)
    private val subtitleViewDelegate = attachView<ItemActionBarAttribution, FLTextView>(R.id.attribution_subtitle)
    /**
     * Both are set by the bind methods before any build call; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: FeedItem
    private lateinit var section: Section

    /**
     * When true, title and subtitle are drawn white instead of the theme's primary text color, and
     * their spans are recolored through applySpanColor. The builders also read this flag to choose
     * link colors, so text built afterwards matches it.
     */
    var inverted: Boolean = false
        set(value) {
            val color = if (value) context.getColor(R.color.white) else ToastUtils.getAttrColor(R.attr.textPrimary, context)
            listOf(titleView, subtitleView).forEach {
                it.setTextColor(color)
                it.applySpanColor(value)
                field = value
            }
        }

    private val avatarView by avatarViewDelegate
    private val badgeView by badgeViewDelegate
    private val titleView by titleViewDelegate
    private val subtitleView by subtitleViewDelegate

    init {
        LayoutInflater.from(context).inflate(R.layout.attribution_item_action_bar, this)
        orientation = HORIZONTAL
        avatarView.avatarSize = resources.getDimensionPixelSize(R.dimen.section_item_cover_facepile_avatar_size)
    }

    /**
     * A service icon URL from AppSessionManager wins. Otherwise add beats like, which beats
     * ActivityPub, and with none of these the badge is hidden. For example, a liked item from a
     * service with an icon shows the icon, not the like badge.
     */
    private fun setBadge(item: FeedItem) {
        val badgeType = if (item.isAttributionAdd) {
            AttributionType.ADD
        } else if (item.isAttributionLike) {
            AttributionType.LIKE
        } else if (item.isFromActivityPub) {
            AttributionType.SERVICE_FEDIVERSE
        } else {
            null
        }
        val serviceUrl = AppSessionManager.getServiceIconUrl(item.service, item.activityPubServiceDomain)
        if (serviceUrl != null) {
            badgeView.setBadgeUrl(serviceUrl)
            badgeView.visibility = VISIBLE
        } else if (badgeType != null) {
            badgeView.setAttribution(badgeType)
            badgeView.visibility = VISIBLE
        } else {
            badgeView.visibility = GONE
        }
    }

    /**
     * Splices text into the first %s by hand, so spans on text survive where String.format would
     * flatten them. The resource must contain %s; for a format "via %s!" and text "Ann", the
     * result is "via Ann!" with its spans intact.
     */
    fun fillFormat(@StringRes id: Int, text: CharSequence): SpannableStringBuilder {
        val format = context.resources.getString(id)
        val start = format.indexOf("%s")
        return SpannableStringBuilder().apply {
            append(format.subSequence(0, start))
            append(text)
            append(format.subSequence(start + 2, format.length))
        }
    }

    /**
     * Tries these cases in order: a repost by the primary item, an item whose original differs, a
     * reply on a third-party service, and then the kind of the first top item (add, like, Bluesky
     * or ActivityPub post, tweet). It returns null when nothing applies, which leaves the subtitle
     * empty.
     */
    fun buildSubtitle(topItems: List<FeedItem>): CharSequence? {
        val first = topItems.first()
        val primaryItem = item.primaryItem
        if (primaryItem.isRetweetText) {
            val linkText = primaryItem.authorDisplayName
            // A missing or empty display name is returned unchanged, so the subtitle gets null or
            // empty text.
            if (linkText.isNullOrEmpty()) return linkText
            // Only these services have repost wording; any other service falls through to the
            // final return null.
            val serviceText = when (primaryItem.service) {
                "twitter" -> R.string.attribution_retweet_subtitle
                "mastodon", "activity" -> R.string.attribution_boost_subtitle
                "pixelfed", "bluesky" -> R.string.attribution_repost_subtitle
                else -> null
            }
            if (serviceText != null) {
                val currentAuthorRemoteid = section.toc.remoteid
                val authorRemoteid = primaryItem.authorSectionLink?.remoteid
                // When the author's remoteid and the section's remoteid are equal, the
                // name is only set in the medium typeface with no link. Otherwise buildAuthorText
                // decides whether to link it, and a null result also ends in return null.
                if (authorRemoteid != null && currentAuthorRemoteid.equals(authorRemoteid, false)) {
                    val spannableStringBuilder = SpannableStringBuilder(linkText)
                    spannableStringBuilder.setSpan(CustomTypefaceSpan(AppSessionManager.instance.getMediumTypeface()), 0, spannableStringBuilder.length, 0)
                    primaryItem.authorUsername?.let { username ->
                        spannableStringBuilder.append(" ").append(styleUsername(username))
                    }
                    return fillFormat(serviceText, spannableStringBuilder)
                } else {
                    buildAuthorText(primaryItem)?.let { nonNullText ->
                        return fillFormat(serviceText, nonNullText)
                    }
                }
            }
        } else if (primaryItem.isAttributionTweet && primaryItem.findOriginal() != primaryItem) {
            // Credits the original item's author in the medium typeface, followed by the styled
            // username when one exists.
            val linkText = primaryItem.findOriginal().let { original ->
                SpannableStringBuilder(original.authorDisplayName ?: "").apply {
                    setSpan(CustomTypefaceSpan(AppSessionManager.instance.getMediumTypeface()), 0, length, 0)
                    original.authorUsername?.let { append(" ").append(styleUsername(it)) }
                }
            }
            return fillFormat(R.string.attribution_quote_tweet_subtitle, linkText)
        } else if (primaryItem.isFromThirdPartyService() && primaryItem.inReplyToID != null) {
            // Uses the title of the first section link flagged as the replied-to author. Without
            // one, the reply case returns null rather than trying the later branches.
            primaryItem.sectionLinks?.firstOrNull { it.inReplyToAuthor }?.title?.let {
                return fillFormat(R.string.attribution_quote_tweet_subtitle, it)
            }
            return null
        } else if (first.isAttributionAdd) {
            val magazineSectionLink = first.magazineSectionLink
            val title = magazineSectionLink?.title
            // A missing or blank magazine title, or a magazine that is the current section, falls
            // back to the plain flipped text.
            if (magazineSectionLink != null && title != null && !title.isBlank()) {
                if (section.toc.remoteid != magazineSectionLink.remoteid) {
                    val fgColor = if (inverted) context.getColor(R.color.white) else ToastUtils.getAttrColor(R.attr.textSecondary, context)
                    val formatString = context.resources.getString(R.string.added_to_magazine_format)
                    // The span bounds assume the title replaces %s at the same index. For example,
                    // "Added to %s" gives spanStart 9, and the title "Tech" gives spanEnd 13,
                    // covering exactly the title.
                    val spanStart = formatString.indexOf("%s")
                    val rowText = LenientFormatter.format(formatString, title)
                    val spanEnd = spanStart + title.length
                    return SpannableStringBuilder(rowText).apply {
                        setSpan(CommonSpan(fgColor, magazineSectionLink, this@ItemActionBarAttribution, 0), spanStart, spanEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        setSpan(CustomTypefaceSpan(AppSessionManager.instance.getMediumTypeface()), spanStart, spanEnd, 0)
                    }
                }
            }
            return context.resources.getString(R.string.flipped_this_story)
        } else if (first.isAttributionLike) {
            return context.resources.getString(R.string.liked_this_story)
        } else if (first.isFromBluesky || first.isFromActivityPub) {
            return context.getString(R.string.posted_this_story)
        } else if (first.isAttributionTweet) {
            // Prefers the author's short summary; an empty or missing one falls back to the
            // generic tweeted text.
            return first.authorSectionLink?.shortSummary?.takeUnless { it.isEmpty() }
                    ?: context.resources.getString(R.string.tweeted_this_story)
        }
        return null
    }

    /**
     * Builds the first line from the same list that buildSubtitle gets, checking in order: repost,
     * a status that adds a different original, a differing original, one item, then several items
     * summarised as a name plus a count. The local item shadows the field with its primary item,
     * so the field is reached through the qualified this. The builder is always returned, and it
     * stays empty when no branch adds text.
     */
    fun buildTitle(topItems: List<FeedItem>): SpannableStringBuilder {
        with(SpannableStringBuilder()) {
            val first = topItems.first()
            val item = item.primaryItem
            if (item.isRetweetText) {
                // For a repost, the title credits the original of the first top item, while the
                // subtitle names the reposter.
                val original = first.findOriginal()
                buildAuthorText(original)?.let { append(it) }
                original.authorUsername?.let {
                    append(" ").append(styleUsername(it))
                    return this
                }
                return this
            } else if (this@ItemActionBarAttribution.item.isStatus && this@ItemActionBarAttribution.item.isAttributionAdd
                    && this@ItemActionBarAttribution.item.findOriginal() != this@ItemActionBarAttribution.item) {
                this@ItemActionBarAttribution.item.findOriginal().let {
                    if (it.authorDisplayName != null) append(buildAuthorText(it))
                    it.authorUsername?.let { append(" ").append(styleUsername(it)) }
                }
                return this
            } else if (first.isAttributionTweet && item.findOriginal() != item) {
                val authorRemoteid = this@ItemActionBarAttribution.item.authorSectionLink?.remoteid
                // Mirrors buildSubtitle. When they are equal, the name is shown in the
                // medium typeface without a link; otherwise it goes through buildAuthorText.
                val quotedAuthor = authorRemoteid != null && section.toc.remoteid.equals(authorRemoteid, false)
                if (quotedAuthor) {
                    val userName = SpannableStringBuilder(this@ItemActionBarAttribution.item.authorDisplayName ?: "")
                    userName.setSpan(CustomTypefaceSpan(AppSessionManager.instance.getMediumTypeface()), 0, userName.length, 0)
                    append(userName)
                } else if (this@ItemActionBarAttribution.item.authorDisplayName != null) {
                    append(buildAuthorText(this@ItemActionBarAttribution.item))
                }
                this@ItemActionBarAttribution.item.authorUsername?.let {
                    append(" ").append(styleUsername(it))
                    return this
                }
                return this
            } else if (topItems.size == 1) {
                buildAuthorText(first)?.let {
                    append(it)
                    if (first.isAttributionTweet) first.authorUsername?.let {
                        append(" ").append(styleUsername(it))
                        return this
                    }
                    return this
                }
                return this
            } else if (topItems.size > 1) {
                val firstDisplayName = first.authorDisplayName
                if (firstDisplayName != null && firstDisplayName.isNotEmpty()) {

                    // Three or more items use the plural format with a count of size minus one.
                    // For example, three items pass 2 to the plural format, and two items pass 1
                    // to the singular one.
                    val stringResourceId = if (topItems.size > 2) {
                        R.string.multiple_person_like_plural_format
                    } else {
                        R.string.multiple_person_like_singular_format
                    }

                    val rowText = LenientFormatter.format(resources.getString(stringResourceId), firstDisplayName, (topItems.size - 1))
                    append(rowText)
                    // Finds the name inside the formatted text so the link and typeface spans
                    // cover exactly that name.
                    val start = indexOf(firstDisplayName)
                    val color = if (inverted) context.getColor(R.color.white) else ToastUtils.getAttrColor(R.attr.textSecondary, context)
                    setSpan(CommonSpan(color, first, this@ItemActionBarAttribution, 1), start, start + firstDisplayName.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    setSpan(CustomTypefaceSpan(AppSessionManager.instance.getMediumTypeface()),
                            start,
                            start + firstDisplayName.length,
                            0)
                    return this
                }
            }
            return this
        }
    }

    /**
     * Formats a username with the username resource and colors it with the theme's tertiary text
     * color; unlike link colors, it ignores inverted.
     */
    fun styleUsername(text: String) =
            SpannableString(LenientFormatter.format(context.getString(R.string.flipboard_username_format), text)).apply {
                setSpan(ForegroundColorSpan(ToastUtils.getAttrColor(R.attr.textTertiary, context)), 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

    /**
     * Returns the display name linked to the author's section. The plain display name, possibly
     * null, is returned when there is no author link or the link points at the current section, so
     * the user is not sent to the page already shown.
     */
    fun buildAuthorText(authorItem: FeedItem): CharSequence? {
        with(authorItem) {
            val link = authorSectionLink
            return if (link != null && !this@ItemActionBarAttribution.section.matchesRemoteId(link.remoteid)) {
                val linkColor = if (inverted) context.getColor(R.color.white) else ToastUtils.getAttrColor(R.attr.textSecondary, context)
                Logger3.buildSectionLinkText(authorDisplayName,
                        listOf(link),
                        this@ItemActionBarAttribution.section,
                        null,
                        "layout",
                        linkColor)
            } else {
                authorDisplayName
            }
        }
    }

    /**
     * Binds from the item's referrers. With no referrers or no first attribution item, the whole
     * view is hidden. Returns the original of the first attribution item, or null.
     */
    fun bindWithReferrers(section: Section, item: FeedItem): FeedItem? {
        this.item = item
        this.section = section
        val referredByItems = item.referredByItems
        val firstAttributionItem = item.firstAttributionItem
        if (referredByItems != null && firstAttributionItem != null) {
            val shortSummary = firstAttributionItem.authorSectionLink?.shortSummary
            // An attribution with its own text or an author summary stands alone. Otherwise,
            // referrers of the same type are kept, one per username, with the first occurrence
            // winning; for example, users A, B, A collapse to A, B.
            val filteredItems = if (!firstAttributionItem.plainText.isNullOrEmpty() || !shortSummary.isNullOrEmpty()) {
                listOf(firstAttributionItem)
            } else {
                referredByItems.filter {
                    it.type == firstAttributionItem.type
                }.distinctBy { it.authorUsername }
            }

            titleView.text = buildTitle(filteredItems)
            titleView.handleLinks()
            // handleLinks runs on the subtitle only when the result is Spanned;
            // plain String results skip it.
            subtitleView.text = buildSubtitle(filteredItems).apply {
                if (this is Spanned) {
                    subtitleView.handleLinks()
                }
            }
            avatarView.setFacePileList(buildFacePileItems(filteredItems))
            // The lambda reads this.section when clicked, so a later bind changes the section id
            // it passes.
            avatarView.setOnClickListener { onAttributionAvatarsClick(context, filteredItems, this.section.toc.remoteid) }

            setBadge(firstAttributionItem)
        } else {
            visibility = GONE
        }
        return firstAttributionItem?.findOriginal()
    }

    /**
     * Binds one item without referrers. A status whose primary item is an add and whose original
     * differs shows that original instead. This path never hides the view, and it returns the item
     * the row was built from.
     */
    fun bindSimple(section: Section, item: FeedItem): FeedItem {
        this.item = item
        this.section = section

        val filteredListItem = if (item.isStatus && item.primaryItem.isAttributionAdd && item.findOriginal() != item) {
            listOf(item.findOriginal())
        } else {
            listOf(item)
        }
        titleView.text = buildTitle(filteredListItem)
        subtitleView.text = buildSubtitle(filteredListItem)

        avatarView.setFacePileList(buildFacePileItems(filteredListItem))
        avatarView.setOnClickListener { onAttributionAvatarsClick(context, filteredListItem, this.section.toc.remoteid) }

        setBadge(filteredListItem.first())
        return filteredListItem.first()
    }

    companion object {
        /**
         * A repost in the list yields only its original author's avatar. Otherwise, each item with
         * a display name yields one avatar, and unnamed items are dropped. A repost original
         * without a display name also falls back to the per-item list.
         */
        fun buildFacePileItems(list: List<FeedItem>): List<FacePileItem> {
            val repostItem = list.firstOrNull { it.isRetweetText }?.findOriginal()

            val retweetResult = repostItem?.let { item ->
                item.authorDisplayName?.let { nonNullAuthor ->
                    val actorFacePileItem = FacePileItem(nonNullAuthor, item.authorImage?.smallestAvailableUrl)
                    listOf(actorFacePileItem)
                }
            }

            return retweetResult ?: list.mapNotNull { item ->
                (item.authorDisplayName?.let { actorName ->
                    FacePileItem(actorName, item.authorImage?.smallestAvailableUrl)
                })
            }
        }
    }
}
