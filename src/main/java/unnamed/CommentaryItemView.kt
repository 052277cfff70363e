/*
 * A carousel card for one feed item, drawn with Compose inside a host view, that shows a caption,
 * an author row, an optional flip attribution header and a like, comment and share action bar.
 * bind copies the item and section into Compose state fields, and Content reads those fields, so
 * each assignment there redraws the card. Taps on mentions, links and the card go through
 * openMention, openLink and openItemDetail, which all need bind to have run first. On attach the
 * view watches its section for this item's id and refreshes the counts through updateActionStates.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import com.flipboard.data.models.Commentary
import com.flipboard.data.models.Mention
import com.flipboard.data.models.ValidSectionLink
import flipboard.app.R
import flipboard.model.FeedItem

internal class CommentaryItemView(context: Context) :
        ComposeHostView(context, attrs = null),
        FeedItemView {

    private lateinit var item: FeedItem
    private lateinit var section: Section
    /**
     * The lambdas read item and section only when tapped, so building them before bind is fine,
     * and each tap uses whatever was bound last.
     */
    private val coreActionHandlers = CoreActionHandlers(
            { ItemActions.like(this, item, section) },
            { ItemActions.unlike(this, item, section) },
            { ItemActions.comment(this, item, section) },
            { ItemActions.flip(this, item, section) },
            { ItemActions.share(this, item, section) },
            { ItemActions.copyLink(this, item, section) },
            { openItemDetail() }
    )
    /**
     * Plain fields, not Compose state: changing ngl or position after the card is drawn does not
     * redraw it by itself.
     */
    private var ngl: Boolean = false
    /**
     * Used in Content as top padding, converted from pixels to dp.
     */
    private var position: Int = 0


    /**
     * The delegated var below reads and writes through this state, so Content recomposes whenever
     * bind assigns it.
     */
    internal val captionItemState = mutableStateOf<Commentary?>(null)
    private var captionItem by captionItemState

    /**
     * Set when the shown item differs from the outer item, which is the case when the outer item
     * is a flip of another, and cleared otherwise, so a reused card drops the last item's header.
     */
    internal val flipAttributionState = mutableStateOf<Commentary?>(null)
    private var flipAttribution by flipAttributionState

    private val authorAvatarUrlState = mutableStateOf<String?>(null)
    private var authorAvatarUrl by authorAvatarUrlState

    private val authorDisplayNameState = mutableStateOf<String>("")
    private var authorDisplayName by authorDisplayNameState

    private val authorPostDateState = mutableStateOf<String>("")
    private var authorPostDate by authorPostDateState

    private val pinnedState: MutableState<Boolean> = mutableStateOf(false)
    private var pinned by pinnedState

    /**
     * bind and updateActionStates change the objects inside this value through their setters
     * rather than replacing it.
     */
    private val coreActionStatesState: MutableState<CoreActionStates> = mutableStateOf(CoreActionStates())
    private var coreActionStates by coreActionStatesState

    /** The attach listener that the last bind added. */
    private var attachListener: CommentaryAttachListener? = null

    @Composable
    override fun Content() {
        AppTheme {
            Column(
                    Modifier
                            .fillMaxSize()
                            .padding(top = with(LocalDensity.current) { position.toDp() })
                            .background(colorResource(R.color.note_surface_primary))
            ) {
                // Copies to locals, because delegated properties cannot be smart-cast after the
                // null checks below.
                val captionItem = captionItem
                val flipAttribution = flipAttribution
                if (flipAttribution != null) {
                    // The header appears only when a non-author link exists; its author callback
                    // finds the "author" link separately and does nothing if there is none.
                    val link = flipAttribution.sectionLinks?.firstOrNull { it.type != "author" }
                    if (link != null) {
                        FlipAttributionHeader(
                                flipAttribution,
                                link,
                                { openItemDetail() },
                                { mention: Mention -> openMention(flipAttribution, mention) },
                                { flipAttribution.sectionLinks?.firstOrNull { it.type == "author" }?.let { openLink(it) } },
                                { flipAttribution.sectionLinks?.firstOrNull { it.type != "author" }?.let { openLink(it) } }
                        )
                    }
                }
                // Null when there is no caption, no section links, or no matching link, which
                // hides the section link.
                val captionRemoteId = captionItem?.sectionLinks?.let { findSectionLink(it) }?.remoteId
                // Only link to the caption's section when it isn't the section being shown
                val showSectionLink = captionRemoteId != null && !isSameRemoteId(section.toc.remoteid, captionRemoteId)
                if (ngl) {
                    NglLayout(captionItem, authorAvatarUrl, authorDisplayName, authorPostDate, showSectionLink)
                } else {
                    StandardLayout(captionItem, authorAvatarUrl, authorDisplayName, authorPostDate, showSectionLink)
                }
                // The action bar always follows the chosen layout, so it sits at the bottom of the
                // column.
                CoreActionBar(coreActionStates, coreActionHandlers)
            }
        }
    }

    override fun bind(previous: Section?, section: Section?, item: FeedItem?) {
        // If item or section is null, the call does nothing and the previous content stays on
        // screen.
        if (item != null && section != null) {
            this.item = item
            this.section = section
            setTag(item)
            pinned = item.pinned

            // For image items the primary item is the base, so both the original and the outer
            // item come from it.
            val og = if (item.isImage) {
                Pair(item.primaryItem.findOriginal(), item.primaryItem)
            } else {
                Pair(item.findOriginal(), item)
            }
            // The group splits into the item to show and the item wrapping it; they are equal when
            // nothing was flipped.
            val (displayItem, outerItem) = og
            if (displayItem != outerItem) {
                flipAttribution = outerItem.toCommentary(false, 3)
            } else {
                flipAttribution = null
            }
            captionItem = displayItem.toCommentary(!item.isImage, 1)

            // A missing author image is stored as an empty string, not null.
            authorAvatarUrl = displayItem.authorImage?.largestAvailableUrl ?: ""
            authorDisplayName = displayItem.authorDisplayName ?: ""
            authorPostDate = DateFormatter.formatRelative(context, displayItem.dateCreated)
            pinned = item.pinned

            val coreActionStates = coreActionStates
            val likeState = coreActionStates.like
            val shareState = coreActionStates.share
            // Like is offered only if the current user may like this item; like and share are
            // turned off in restricted sections, while comment is always offered.
            likeState.setAvailable(item.isLikeableByUser(AppSessionManager.instance.user))
            coreActionStates.like.setEnabled(!section.isRestricted())
            coreActionStates.comment.setAvailable(true)
            shareState.setAvailable(item.canShareLink)
            shareState.setEnabled(!section.isRestricted())
            coreActionStates.urlShare.setAvailable(item.canShareUrl())
            updateActionStates(item)

            val db = DismissHandler(this)
            // The listener keeps this item and a DismissHandler bound to this view. The last bind's
            // listener is removed first, its observer with it, so only the bound item is watched.
            attachListener?.let { removeOnAttachStateChangeListener(it); it.onViewDetachedFromWindow(this) }
            attachListener = CommentaryAttachListener(item, db).also { addOnAttachStateChangeListener(it) }
        }
    }

    val canDismiss: Boolean
        get() = false

    /**
     * Stores the offset for the padding in Content and always reports success.
     */
    override fun setItemPosition(position: Int): Boolean {
        this.position = position
        return true
    }

    override fun getView(): CommentaryItemView = this

    override fun getItem(): FeedItem = item

    /**
     * Relies on bind having set section and item, since both are lateinit and reading them unset
     * throws.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each value the section emits for this item's id refreshes the liked flag and the counts.
        section.observeView(this, item.id)
                .subscribe(Subscription({ updateActionStates(item) }, RxActions.ON_ERROR))
    }

    fun setNGL(ngl: Boolean) {
        this.ngl = ngl
    }

    @Composable
    fun AuthorInfo(
            commentary: Commentary?,
            avatarUrl: String?,
            displayName: String?,
            postDate: String?,
            showSectionLink: Boolean
    ) {
        // The current user's uid is read from AppSessionManager every time this composes.
        val userId = AppSessionManager.instance.user.userId
        AuthorRow(
                commentary,
                userId,
                avatarUrl,
                displayName,
                postDate,
                showSectionLink,
                { link: ValidSectionLink -> openLink(link) },
                { link: ValidSectionLink -> openLink(link) },
                { isPinned: Boolean -> pinned = isPinned },
                { _: Any? -> },
                { openItemDetail() }
        )
    }

    @Composable
    fun Caption(modifier: Modifier = Modifier, commentary: Commentary) {
        // remember is keyed on the caption's text and links, so a card bound to another item parses
        // its caption again, and the same caption is parsed once while it stays in the composition.
        val content = remember(commentary.text, commentary.sectionLinks) { MentionContent.from(commentary.text, commentary.sectionLinks) }
        var textSize by remember { mutableStateOf(CaptionTextSize.LARGE) }
        // The text is laid out but not drawn until a size that fits is found, so oversized frames
        // never show.
        var readyToDraw by remember { mutableStateOf(false) }
        MentionText(
                modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .drawWithContent { if (readyToDraw) drawContent() },
                content,
                { mention: Mention -> openMention(commentary, mention) },
                textSize.textStyle,
                colorResource(R.color.text_primary_reverse),
                onLinkClick = { link: ValidSectionLink -> openLink(link) },
                onClick = { openItemDetail() },
                // Step the text size down until the caption fits, then draw it
                onTextLayout = { result: TextLayoutResult ->
                    val sizes = CaptionTextSize.values()
                    if (result.didOverflowHeight && textSize.ordinal < sizes.lastIndex) {
                        // An overflow at ordinal 0 moves to ordinal 1 and lays the text out again;
                        // at the last size it is drawn even if it still overflows.
                        textSize = sizes[textSize.ordinal + 1]
                    } else {
                        readyToDraw = true
                    }
                }
        )
    }

    @Composable
    fun ColumnScope.StandardLayout(
            commentary: Commentary?,
            avatarUrl: String?,
            displayName: String?,
            postDate: String?,
            showSectionLink: Boolean
    ) {
        // A caption with null or empty text counts as no caption, so only the author row is shown.
        val hasCaption = commentary != null && !commentary.text.isNullOrEmpty()
        // weight(1f) makes this column take the height left in the parent after the header and the
        // action bar.
        Column(Modifier.fillMaxWidth().weight(1f)) {
            if (commentary != null && hasCaption) {
                // Either the badge or a 16dp spacer goes above the caption, so the text starts
                // near the same height.
                if (pinned) {
                    PinnedBadge(Modifier.padding(8.dp))
                } else {
                    Spacer(Modifier.height(16.dp))
                }
                // The caption gets the space left after the badge and the author row, and that
                // height is what the text-size stepping fits into.
                Caption(Modifier.weight(1f), commentary)
            }
            AuthorInfo(commentary, avatarUrl, displayName, postDate, showSectionLink)
        }
    }

    @Composable
    fun NglLayout(
            commentary: Commentary?,
            avatarUrl: String?,
            displayName: String?,
            postDate: String?,
            showSectionLink: Boolean
    ) {
        val text = commentary?.text ?: ""
        // Long captions get a taller area
        val boxHeight = if (text.length > 50) 380f else 120f
        Column(Modifier.height(boxHeight.dp).padding(vertical = 8.dp)) {
            if (commentary != null && !commentary.text.isNullOrEmpty()) {
                if (pinned) {
                    PinnedBadge(Modifier.padding(8.dp))
                } else {
                    Spacer(Modifier.height(16.dp))
                }
                Caption(commentary = commentary)
            }
        }
        // Placed after the fixed-height box, so the author row sits below it in the parent Column.
        AuthorInfo(commentary, avatarUrl, displayName, postDate, showSectionLink)
    }

    fun openLink(link: ValidSectionLink) {
        // Both arguments after the link are null; the target section is then started with the
        // "layout" source.
        val targetSection = SectionNavigator.forSection(link, null, null)
        targetSection.open(context, "layout")
    }

    fun openMention(commentary: Commentary, mention: Mention) {
        // With no section links, or none whose userId matches the mention, the tap does nothing.
        val mentions = commentary.sectionLinks ?: return
        val link = mentions.firstOrNull { it.userId == mention.userId }
        if (link != null) {
            val section = SectionNavigator.forSection(link, null, null)
            section.open(context, "layout")
        }
    }

    fun openItemDetail() {
        // The comments screen is started from the activity found for this view, with the bound
        // section and item.
        val activity = ToastUtils.findActivity(this)
        val config = ActionRequest(activity, section, "layout_item", false, 24)
        CommonUtils.launchCommentsActivity(config, FeedItemRequest(item, true, 4))
    }

    fun updateActionStates(item: FeedItem) {
        val coreActionStates = coreActionStates
        coreActionStates.like.setActive(item.isLiked)
        // Like and share counts depend on whether the section is restricted; the comment count
        // does not.
        coreActionStates.like.setCount(item.commentary.likeCount(section.isRestricted()))
        coreActionStates.comment.setCount(item.commentary.commentCount())
        coreActionStates.share.setCount(item.commentary.shareCount(section.isRestricted()))
    }

    companion object {
        /** Shows the commentary as pinned or not (TaggedActionHandler kind 9). */
        @JvmStatic
        fun updatePinned(view: CommentaryItemView, pinned: Boolean) {
            view.pinned = pinned
        }
    }
}
