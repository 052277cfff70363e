/*
 * Compose pieces of the commentary carousel card (CommentaryItemView): the flip attribution
 * header, the author row, captions with tappable mentions and links, the pinned badge and the
 * card's action bar.
 */
package unnamed

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.flipboard.data.models.Commentary
import com.flipboard.data.models.Mention
import com.flipboard.data.models.ValidSectionLink
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.model.toValidImage
import flipboard.model.toValidSectionLink

/** The card's taps on its actions; like and unlike follow the item's current like state. */
class CoreActionHandlers(
    val like: () -> Unit,
    val unlike: () -> Unit,
    val comment: () -> Unit,
    val flip: () -> Unit,
    val share: () -> Unit,
    val copyLink: () -> Unit,
    val open: () -> Unit,
)

/** Caption sizes, largest first; the card steps down until the caption fits. */
enum class CaptionTextSize(val textStyle: TextStyle) {
    LARGE(TextStyle(fontSize = 24.sp, lineHeight = 30.sp)),
    MEDIUM(TextStyle(fontSize = 20.sp, lineHeight = 26.sp)),
    SMALL(TextStyle(fontSize = 16.sp, lineHeight = 22.sp)),
}

/** Text with the titles of its section links marked (bold, tappable), each annotated with the link's index. */
class MentionContent(val text: AnnotatedString, val links: List<ValidSectionLink>) {
    companion object {
        @JvmStatic
        fun from(text: String?, links: List<ValidSectionLink>?): MentionContent {
            val source = text ?: ""
            val linkList = links ?: emptyList()
            val annotated = buildAnnotatedString {
                append(source)
                linkList.forEachIndexed { index, link ->
                    val title = link.title
                    val start = if (title.isNullOrEmpty()) -1 else source.indexOf(title)
                    if (start >= 0) {
                        addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + title!!.length)
                        addStringAnnotation(LINK_TAG, index.toString(), start, start + title.length)
                    }
                }
            }
            return MentionContent(annotated, linkList)
        }

        const val LINK_TAG = "link"
    }
}

/** The item as a card entry: its text, author, links and time. */
fun FeedItem.toCommentary(useText: Boolean, defaults: Int): Commentary = Commentary(
    id = id ?: "",
    type = type,
    text = if (useText) text ?: plainText else plainText ?: text,
    userId = userid,
    authorUsername = authorUsername,
    authorDisplayName = authorDisplayName,
    authorImage = authorImage?.toValidImage(),
    sectionLinks = sectionLinks?.mapNotNull { it.toValidSectionLink() },
    dateCreated = dateCreated,
)

/** The link a caption was posted to: the first that is not the author's own. */
fun findSectionLink(links: List<ValidSectionLink>): ValidSectionLink? = links.firstOrNull { it.type != "author" }

/** Whether two section ids name the same section, ignoring letter case. */
fun isSameRemoteId(first: String?, second: String?): Boolean = first != null && first.equals(second, ignoreCase = true)

/**
 * Text whose linked titles are tappable: a link to a user goes to [onMentionClick] as a Mention,
 * any other link to [onLinkClick], and a tap elsewhere to [onClick].
 */
@Composable
fun MentionText(
    modifier: Modifier,
    content: MentionContent,
    onMentionClick: (Mention) -> Unit,
    style: TextStyle,
    color: Color,
    onLinkClick: (ValidSectionLink) -> Unit = {},
    onClick: () -> Unit = {},
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    var layout by remember { mutableStateOf<TextLayoutResult?>(null) }
    BasicText(
        content.text,
        modifier.pointerInput(content) {
            detectTapGestures { position ->
                val offset = layout?.getOffsetForPosition(position)
                val index = offset?.let { content.text.getStringAnnotations(MentionContent.LINK_TAG, it, it).firstOrNull() }?.item?.toInt()
                val link = index?.let { content.links[it] }
                when {
                    link == null -> onClick()
                    link.userId != null -> onMentionClick(Mention(link.remoteId, link.title ?: "", link.service ?: "", link.userId))
                    else -> onLinkClick(link)
                }
            }
        },
        style.copy(color = color),
        onTextLayout = {
            layout = it
            onTextLayout(it)
        },
    )
}

/** The "Pinned" tag above a pinned caption. */
@Composable
fun PinnedBadge(modifier: Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(R.drawable.ic_blnc_pinned_filled), null, Modifier.size(16.dp))
        BasicText(stringResource(R.string.item_tag_pinned), Modifier.padding(start = 4.dp), TextStyle(color = colorResource(R.color.text_primary_reverse), fontSize = 12.sp))
    }
}

/** Who flipped the item and into which magazine, above the card; the comment they added follows. */
@Composable
fun FlipAttributionHeader(
    commentary: Commentary,
    link: ValidSectionLink,
    onClick: () -> Unit,
    onMentionClick: (Mention) -> Unit,
    onAuthorClick: () -> Unit,
    onSectionClick: () -> Unit,
) {
    val color = colorResource(R.color.text_primary_reverse)
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)) {
        BasicText(commentary.authorDisplayName ?: "", Modifier.clickable(onClick = onAuthorClick), TextStyle(color = color, fontWeight = FontWeight.Bold))
        BasicText(stringResource(R.string.flipped_into_format, link.title ?: ""), Modifier.clickable(onClick = onSectionClick), TextStyle(color = color))
        val text = commentary.text
        if (!text.isNullOrEmpty()) {
            MentionText(Modifier.padding(top = 8.dp), MentionContent.from(text, commentary.sectionLinks), onMentionClick, CaptionTextSize.SMALL.textStyle, color, onClick = onClick)
        }
    }
}

/**
 * The caption's author: avatar, name and post time, and the section the caption was posted to
 * when [showSectionLink]. [onPinnedChange] and [onMenuClick] serve an owner's pin action.
 */
@Composable
fun AuthorRow(
    commentary: Commentary?,
    userId: String?,
    avatarUrl: String?,
    displayName: String?,
    postDate: String?,
    showSectionLink: Boolean,
    onAuthorClick: (ValidSectionLink) -> Unit,
    onSectionClick: (ValidSectionLink) -> Unit,
    onPinnedChange: (Boolean) -> Unit,
    onMenuClick: (Any?) -> Unit,
    onClick: () -> Unit,
) {
    val color = colorResource(R.color.text_primary_reverse)
    val links = commentary?.sectionLinks ?: emptyList()
    val authorLink = links.firstOrNull { it.type == "author" }
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        if (!avatarUrl.isNullOrEmpty()) {
            AndroidView(
                { context -> ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
                Modifier.size(40.dp).clip(CircleShape).clickable { authorLink?.let(onAuthorClick) },
                { view -> ImageLoader.with(view.context).apply { fallbackUrl = avatarUrl }.loadInto(view) },
            )
        }
        Column(Modifier.padding(start = 8.dp).weight(1f), verticalArrangement = Arrangement.Center) {
            BasicText(displayName ?: "", Modifier.clickable { authorLink?.let(onAuthorClick) }, TextStyle(color = color, fontWeight = FontWeight.Bold))
            BasicText(postDate ?: "", style = TextStyle(color = color, fontSize = 12.sp))
            val sectionLink = if (showSectionLink) findSectionLink(links) else null
            if (sectionLink != null) {
                BasicText(sectionLink.title ?: "", Modifier.clickable { onSectionClick(sectionLink) }, TextStyle(color = color, fontSize = 12.sp))
            }
        }
    }
}

/** The card's like, comment, flip, share and copy-link actions, each shown when its state offers it. */
@Composable
fun CoreActionBar(states: CoreActionStates, handlers: CoreActionHandlers) {
    val style = TextStyle(color = colorResource(R.color.text_primary_reverse))
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        val like = states.likeState
        CardAction(like, stringResource(if (like.selected) R.string.item_was_liked_state else R.string.like_button), style) {
            if (like.selected) handlers.unlike() else handlers.like()
        }
        CardAction(states.commentState, stringResource(R.string.reply_button), style, handlers.comment)
        CardAction(states.flip, stringResource(R.string.flip_button), style, handlers.flip)
        CardAction(states.shareState, stringResource(R.string.share_button), style, handlers.share)
        CardAction(states.copyLinkState, stringResource(R.string.copy_link_button), style, handlers.copyLink)
    }
}

@Composable
private fun CardAction(state: CoreActionState, label: String, style: TextStyle, onClick: () -> Unit) {
    if (!state.available || state.hidden) {
        return
    }
    val text = if (state.count > 0) "$label ${state.count}" else label
    BasicText(text, Modifier.clickable(onClick = onClick).padding(8.dp), style)
}
