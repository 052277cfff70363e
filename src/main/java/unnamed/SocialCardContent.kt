/*
 * Pieces of SocialCardView (the comments, likes and flips card): the loads its view models run, the
 * content of its lists and animated sections, and its composer's row. Each is a plain function
 * object that SocialCardView builds and hands to Compose; the composable bodies run through the
 * composer they are given.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import com.flipboard.data.models.Commentary
import com.flipboard.data.models.Mention
import com.flipboard.networking.flap.data.FlapResult
import flipboard.app.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs a suspend block as the two-argument function a coroutine builder takes. */
@Suppress("UNCHECKED_CAST")
private fun runBlock(block: suspend CoroutineScope.() -> Unit, scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
    (block as (CoroutineScope, Continuation<Unit>) -> Any?)(scope, continuation)

/**
 * Calls a composable lambda that has a receiver. A cast to a three-argument function type checks the arity, which a
 * ComposableLambda reports as 2, so the call goes through ComposableLambda itself.
 */
private fun invokeWithReceiver(content: Any, receiver: Any?, composer: Composer, changed: Int) {
    (content as ComposableLambda).invoke(receiver, composer, changed)
}

/** A failed request as the card's error state. */
private fun errorOf(status: RequestStatus): ErrorState = ErrorState((status as? RequestFailure)?.result ?: FlapResult())

/** Loads the comment thread of the card's item, showing progress; a failure becomes the card's error state. */
class ControllerLoadTask(private val controller: CommentThreadController, completion: Continuation<*>?, kind: Byte) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    private val block: suspend CoroutineScope.() -> Unit = {
        try {
            controller.refreshThread(true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            controller.isLoadingMore.value = false
            controller.actionState.value = ErrorState(FlapResult().apply { message = e.message })
        }
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = runBlock(block, scope, continuation)
}

/** Loads the likes (CommentListViewModel) or flips (ContentViewModel) of the item the model was given. */
class ViewModelLoadTask(kind: Byte, completion: Continuation<*>?, private val model: ViewModel) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    private val block: suspend CoroutineScope.() -> Unit = {
        if (model is CommentListViewModel) {
            val (list, status) = model.repository.fetchCommentsOnly(model.pendingJob!!)
            model.stateFlow.value = list
            if (status != RequestSuccess) model.eventFlow.value = errorOf(status)
        } else if (model is ContentViewModel) {
            val (list, status) = model.repository.fetchCommentaries(model.pendingJob!!)
            model.stateFlow.value = list
            if (status != RequestSuccess) model.eventFlow.value = errorOf(status)
        }
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = runBlock(block, scope, continuation)
}

/** Whether the comment list is at its top or scrolling back up, remembering the last position seen. */
class CommentsBinder(private val listState: LazyListState, private val index: MutableState<Int>, private val offset: MutableState<Int>) : () -> Boolean {
    override fun invoke(): Boolean {
        val newIndex = listState.firstVisibleItemIndex
        val newOffset = listState.firstVisibleItemScrollOffset
        val up = if (newIndex != index.value) newIndex < index.value else newOffset <= offset.value
        index.value = newIndex
        offset.value = newOffset
        return up
    }
}

/** The comment input slides in from its own height below. */
class CommentInputSlideOffset(private val focusManager: FocusManager, kind: Byte) : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = fullHeight
}

@Composable
private fun CardText(text: String, style: TextStyle = TextStyle(fontSize = 15.sp), modifier: Modifier = Modifier) {
    BasicText(text, modifier, style.copy(color = colorResource(R.color.text_primary)))
}

/**
 * One comment: its author and text, then what the controller offers on it: like, reply (the composer opens with the
 * comment as the one replied to) and its options menu (ContentLambda kind 4: remove, copy, block, mute, report).
 */
@Composable
private fun CommentRow(comment: Commentary, view: SocialCardView, openComposer: (Any?, Any?) -> Any?) {
    val controller = view.getCardViewModel()
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        val column = this
        CardText(comment.authorDisplayName ?: comment.authorUsername ?: "", FontSpec.titleStyle.copy(fontSize = 14.sp))
        CardText(comment.text ?: "")
        Row(verticalAlignment = Alignment.CenterVertically) {
            val liked = comment.id in controller.likedComments
            CardText(stringResource(if (liked) R.string.item_was_liked_state else R.string.like_button), TextStyle(fontSize = 14.sp),
                Modifier.clickable { controller.likeComment(comment, !liked) }.padding(end = 16.dp, top = 8.dp, bottom = 8.dp))
            CardText(stringResource(R.string.reply_button), TextStyle(fontSize = 14.sp), Modifier.clickable {
                controller.editingState.value = CommentResult(comment)
                openComposer(controller.getItem(), comment)
            }.padding(end = 8.dp, top = 8.dp, bottom = 8.dp))
            ContentLambda(view, comment.id, 4).invoke(column, currentComposer, 0)
        }
    }
}

/** The card's header: the title of the item the comments are about. */
@Composable
private fun TargetHeader(target: BrandState) {
    CardText(target.targetTitle ?: "", FontSpec.titleStyle, Modifier.fillMaxWidth().padding(16.dp))
}

/** Header of the list when the item carries a visible status. */
class HeaderLambda(private val target: BrandState, private val view: SocialCardView, private val reactionsEnabled: Boolean, kind: Byte) :
    (LazyItemScope, Composer, Int) -> Unit {
    private val content: @Composable LazyItemScope.() -> Unit = { TargetHeader(target) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        invokeWithReceiver(content, scope, composer, changed)
}

/** Header of the list for an item without a status. */
class HeaderRender(private val target: BrandState, kind: Byte) : (LazyItemScope, Composer, Int) -> Unit {
    private val content: @Composable LazyItemScope.() -> Unit = { TargetHeader(target) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        invokeWithReceiver(content, scope, composer, changed)
}

/** Who flipped the item; a tap opens that profile. */
class FlipAttributionLambda(
    private val attribution: AttributionInfo,
    private val target: BrandState,
    private val reactionsEnabled: Boolean,
    private val view: SocialCardView,
    private val logEvent: (Any?, Any?) -> Any?
) : (LazyItemScope, Composer, Int) -> Unit {
    private val content: @Composable LazyItemScope.() -> Unit = {
        CardText(attribution.text, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            .clickable { attribution.link?.let { view.openSectionLink(it) } })
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        invokeWithReceiver(content, scope, composer, changed)
}

/** The comments list: header, then every comment of the loaded threads. */
class CommentsLayout(
    private val view: SocialCardView,
    private val target: BrandState,
    private val editMode: Boolean,
    private val logEvent: (Any?, Any?) -> Any?,
    private val totalCommentsCount: Int,
    private val state: CommentListState
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        view.renderHeader(scope, target, !editMode, true, logEvent)
        val comments = (state as? ThreadStateValue)?.entries?.flatMap { it.comments } ?: emptyList()
        scope.items(comments.size, { comments[it].id }) { CommentRow(comments[it], view, logEvent) }
    }
}

/** The likes (kind 1) or flips (kind 0) list: header, then one row per commentary. */
class FlipsLambda(
    private val view: SocialCardView,
    private val target: BrandState,
    private val editMode: Boolean,
    private val items: State<*>,
    kind: Byte
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { TargetHeader(target) }
        val list = (items.value as? List<*>)?.filterIsInstance<Commentary>() ?: emptyList()
        val row = CommentaryItemComposable(list, target, view)
        scope.items(list.size, { list[it].id }) { index -> row.invoke(this, index, currentComposer, 0) }
    }
}

/** Loading box: the header and a loading line. */
class LoadingListContent(private val view: SocialCardView) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { TargetHeader(view.getCardViewModel().getItem()) }
        scope.item { CardText(stringResource(R.string.loading), modifier = Modifier.padding(16.dp)) }
    }
}

/** The animated sections: subtitle (0), footer (1) and title (2) of the card. */
class SubtitleLambda(private val view: SocialCardView, private val kind: Byte) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    private val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        val controller = view.getCardViewModel()
        when (kind.toInt()) {
            0 -> CardText(controller.getItem().targetTitle ?: "", modifier = Modifier.padding(horizontal = 16.dp))
            1 -> CardText(controller.commentCount.collectAsState().value.toString(), modifier = Modifier.padding(16.dp))
            else -> CardText(stringResource(R.string.new_comment), FontSpec.titleStyle, Modifier.padding(16.dp))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) =
        invokeWithReceiver(content, scope, composer, changed)
}

/**
 * Kind 1: the composer's mention bar, whose @ starts a mention (the keyboard stays up). Kind 2: the
 * button that opens the comment composer for the card's item.
 */
class ContentLambdaB(private val first: Any?, private val second: Any?, private val kind: Byte) :
    (AnimatedVisibilityScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        if (kind.toInt() == 1) {
            val view = first as SocialCardView
            CardText("@", FontSpec.titleStyle, Modifier.padding(16.dp).clickable {
                (second as SoftwareKeyboardController?)?.show()
                view.getCommentViewModel().appendSymbol("@")
            })
        } else {
            val openComposer = second as (Any?, Any?) -> Any?
            Box(Modifier.fillMaxWidth().clickable { openComposer(first, null) }, contentAlignment = Alignment.Center) {
                CardText(stringResource(R.string.type_your_reply), modifier = Modifier.padding(16.dp))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) =
        invokeWithReceiver(content, scope, composer, changed)
}

/**
 * The card's root content (kind 0): the list screen, or the comment composer once it is opened (at
 * once in edit mode). The int constructor is the restart of SocialCardView.Render.
 */
class ContentSectionLambda private constructor(private val view: SocialCardView, private val changed: Int, private val restart: Boolean) :
    (Composer, Int) -> Unit {
    constructor(view: SocialCardView, kind: Byte) : this(view, 0, false)
    constructor(view: SocialCardView, changed: Int) : this(view, changed, true)

    private val content: @Composable () -> Unit = {
        val controller = view.getCardViewModel()
        val input = view.getCommentViewModel()
        val composing = remember { mutableStateOf(controller.editMode) }
        if (composing.value) {
            val suggestions = input.mentionSuggestions.collectAsState().value
            val close: () -> Unit = { composing.value = false; controller.editingState.value = null }
            val draft: () -> ReplyInput = {
                val state = input.state
                val links = ArrayList(state.mentions.map { (start, mention) ->
                    com.flipboard.data.models.MentionLink(mention.userId, mention.service, mention.sectionId, start, mention.mentionText.length)
                })
                ReplyInput(state.text, state.selectedMentions.toList(), links)
            }
            val post: () -> Unit = {
                controller.startCompose(view.activity, draft(), controller.editMode,
                    object : Action { override fun invoke(): Any? { composing.value = false; input.reset(); return null } })
            }
            val onValueChange: (Any?) -> Any? = { value ->
                val text = value as androidx.compose.ui.text.input.TextFieldValue
                input.onSelectionChanged(text, input.state.selectedMentions)
                controller.onTextChanged(text.text)
            }
            view.renderCommentComposer(input.textFieldValue.value, input.state, suggestions, controller.isSubmitting.value,
                controller.mentionSelection.value, onValueChange, close, post, currentComposer, 0)
            // A post the server warned of as hurtful asks whether to edit it or post it anyway (ContentLambda kind 1).
            if (controller.showToxicWarning.value) {
                ContentLambda(view, draft(), 1).invoke(Unit, currentComposer, 0)
            }
        } else {
            view.Content({ _: Any?, _: Any? -> composing.value = true }, currentComposer, 0)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if (restart) view.Render(composer, this.changed or 1)
        else (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/** Restart of SocialCardView.renderCommentComposer with the same arguments. */
class CommentComposerLambda(
    private val view: SocialCardView,
    private val commentInput: androidx.compose.ui.text.input.TextFieldValue,
    private val session: MentionInputState,
    private val suggestions: List<*>,
    private val isLoading: Boolean,
    private val selection: MentionSelection?,
    private val onValueChange: (Any?) -> Any?,
    private val close: () -> Any?,
    private val post: () -> Any?,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) = view.renderCommentComposer(commentInput, session, suggestions, isLoading,
        selection, onValueChange, close, post, composer, changed or 1)
}

/** Hides the keyboard (kind 24), then runs the action. */
class PostLambda(private val keyboard: SoftwareKeyboardController?, private val action: () -> Any?, kind: Byte) : () -> Unit {
    override fun invoke() {
        keyboard?.hide()
        action()
    }
}

/** Puts the focus into the composer's text field once it is shown. */
class FocusRequestTask(private val focusRequester: FocusRequester, completion: Continuation<*>?, kind: Byte) :
    (CoroutineScope, Continuation<Unit>) -> Any? {
    private val block: suspend CoroutineScope.() -> Unit = {
        try {
            focusRequester.requestFocus()
        } catch (e: IllegalStateException) {
            // the field is not attached yet
        }
    }

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? = runBlock(block, scope, continuation)
}

/** The card's text styles. */
object FontSpec {
    @JvmField
    val titleStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

/** The card's buttons, called from its Java composables with their composer. */
object ButtonSpec {
    private val closeIcon: ImageVector by lazy {
        ImageVector.Builder("close", 24.dp, 24.dp, 24f, 24f)
            .addPath(PathData { moveTo(6f, 6f); lineTo(18f, 18f); moveTo(18f, 6f); lineTo(6f, 18f) }, stroke = SolidColor(Color.Black), strokeLineWidth = 2f)
            .build()
    }

    /** The close icon of the composer's top bar. */
    @JvmStatic
    fun navigationIcon(): ImageVector = closeIcon

    @JvmStatic
    fun IconButton(icon: ImageVector, onClick: () -> Any?, modifier: Modifier?, description: String?, unused: Boolean, shape: Any?, tint: Long,
                   composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            Box((modifier ?: Modifier).padding(12.dp).clickable { onClick() }) {
                androidx.compose.foundation.Image(icon, description, colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(Color(tint.toULong())))
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A text button, dimmed and inactive while loading or not enabled. */
    @JvmStatic
    fun TextButton(text: String, icon: Any?, onClick: () -> Any?, modifier: Modifier, loading: Boolean, enabled: Boolean, elevation: Float,
                   colors: Any?, shape: Any?, composer: Composer, changed: Int, defaults: Int) {
        val active = enabled && !loading
        val content: @Composable () -> Unit = {
            val color = colorResource(if (active) R.color.brand_red else R.color.gray45)
            BasicText(text, modifier.clickable(active) { onClick() }, FontSpec.titleStyle.copy(color = color))
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** The card's text blocks, called from its Java composables. */
object TextSpec {
    /** The query of a mention and the accounts it may stand for. */
    @JvmStatic
    fun MentionSuggestions(query: String, suggestions: List<*>?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
                if (query.isNotEmpty()) CardText(query, modifier = Modifier.padding(horizontal = 16.dp))
                for (mention in suggestions.orEmpty().filterIsInstance<Mention>()) {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                        CardText(mention.displayName)
                    }
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

/** Fixed rows of the composer's list. */
object SocialCardSlots {
    @JvmField
    val contentSpacer: (LazyItemScope, Composer, Int) -> Unit = ComposeRows.spacer
}

private object ComposeRows {
    private val spacerContent: @Composable LazyItemScope.() -> Unit = { androidx.compose.foundation.layout.Spacer(Modifier.padding(8.dp)) }

    @Suppress("UNCHECKED_CAST")
    val spacer: (LazyItemScope, Composer, Int) -> Unit = { scope, composer, changed -> invokeWithReceiver(spacerContent, scope, composer, changed) }
}

/** Key of a composer list row: the mapper applied to the row's item (kind 6). */
class KeyLambda(private val mapper: (Any?) -> Any?, private val items: List<*>, kind: Byte) : (Int) -> Any {
    override fun invoke(index: Int): Any = mapper(items[index]) ?: index
}

/** Content type of a composer list row: one type for all (kind 2). */
class ContentTypeLambda(private val items: List<*>, kind: Byte) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}

/** The text field's change handler: the post button is enabled while the text is not blank. */
class ReplyTextChangeHandler(private val onValueChange: (Any?) -> Any?, private val postEnabled: MutableState<Boolean>, kind: Byte) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        postEnabled.value = (value as androidx.compose.ui.text.input.TextFieldValue).text.isNotBlank()
        return onValueChange(value)
    }
}

/** A tapped mention suggestion goes into the comment (kind 2); a tapped commentary row (kind 0) opens its section. */
class CommentItemLambda(private val view: SocialCardView, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(mention: Any?): Any? {
        if (kind.toInt() == 0) {
            (mention as Commentary).sectionLinks?.firstOrNull()?.let { view.openSectionLink(it) }
            return Unit
        }
        view.getCommentViewModel().insertMention(mention as Mention, false)
        return Unit
    }
}

/** The comment composer's text field and its mention rows. */
object TextFieldKit {
    @JvmStatic
    fun textField(modifier: Modifier, session: MentionInputState, value: androidx.compose.ui.text.input.TextFieldValue, onValueChange: (Any?) -> Any?,
                  maxLines: Int, shape: Any?, color: Long, background: Long, cursor: Long, enabled: Boolean, hint: String, singleLine: Boolean,
                  leading: Any?, trailing: Any?, composer: Composer, changed: Int, defaults: Int) {
        val content: @Composable () -> Unit = {
            val textColor = colorResource(R.color.text_primary)
            val hintColor = colorResource(R.color.gray45)
            androidx.compose.foundation.text.BasicTextField(value, { onValueChange(it) }, modifier.padding(16.dp).fillMaxWidth(), readOnly = !enabled,
                textStyle = TextStyle(fontSize = 15.sp, color = textColor), maxLines = maxLines) { field ->
                Box { // the hint is drawn inside the field, under its text, while the field is empty
                    if (value.text.isEmpty()) BasicText(hint, style = TextStyle(fontSize = 15.sp, color = hintColor))
                    field()
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** One suggested account: its name and handle, with the service's icon; a tap picks it. */
    @JvmStatic
    fun renderMention(mention: Mention, color: Long, handle: String?, icon: Int?, onClick: (Any?) -> Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Row(Modifier.fillMaxWidth().clickable { onClick(mention) }.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically) {
                if (icon != null) androidx.compose.foundation.Image(androidx.compose.ui.res.painterResource(icon), null, Modifier.padding(end = 8.dp))
                Column {
                    CardText(mention.displayName)
                    if (handle != null) CardText(handle, TextStyle(fontSize = 13.sp))
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A mention's handle: @username@host for a fediverse account, else @username. */
    @JvmStatic
    fun handle(mention: Mention, host: String?): String? {
        val name = mention.username ?: return null
        return if (mention.service == "activity" && host != null) "@$name@$host" else "@$name"
    }
}

/** A like or flip row: who, their text (or the label), and the section it went to; a tap runs onClick with the commentary. */
object CommentRows {
    @JvmStatic
    fun renderCommentary(commentary: Commentary, label: String?, onClick: (Any?) -> Any?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Column(Modifier.fillMaxWidth().clickable { onClick(commentary) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                CardText(commentary.authorDisplayName ?: commentary.authorUsername ?: "", FontSpec.titleStyle.copy(fontSize = 14.sp))
                val text = commentary.text ?: label
                if (text != null) CardText(text)
                commentary.sectionLinks?.firstOrNull()?.title?.let { CardText(it, TextStyle(fontSize = 13.sp)) }
            }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
