/*
 * The pieces of the flip screen (ComposeBridgeContent, ComposeMode.ItemFlip) that the first commit
 * names but does not hold: its screens (magazine picker, caption editor, website entry), drawn
 * with Compose foundation, and the small callbacks, each a kind class as the presenter builds
 * them. The flip itself is FlowHolder.post.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.flipboard.composeBridge.ComposeBridgeActivity
import com.flipboard.data.models.Mention
import flipboard.app.R
import flipboard.model.Magazine
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope

/** Builds the flip screen's intent for a section. */
class ComposeIntentFactory {
    fun createIntent(section: Section?, context: Context, navFrom: String?): Intent =
        ComposeBridgeActivity.createIntent(context, ComposeMode.ItemFlip).also {
            ExtraKeys.putSectionExtra(it, section)
            it.putExtra("extra_nav_from", navFrom)
        }
}

/** A typed website address, flipped as a link. */
class UrlInput(@JvmField val url: String)

/** A picture from the gallery or the camera, named by its URI, with its bytes (uploaded when flipped). */
class MediaSelection(name: String, @JvmField val uri: Uri, @JvmField val fromCamera: Boolean, @JvmField val bytes: ByteArray) : NamedBase(name)

/** A link or item whose preview is built, ready to flip (a typed link's UrlInput gives way to it): Post is enabled. */
class PreviewSelection(url: String) : NamedBase(url)

/**
 * Activity results of the flip screen: kind 0 the camera's picture (written to content.cameraUri),
 * 1 a gallery pick, 2 the return from the magazine editor (the picker lists the magazines again).
 */
class FlipResultCallback(val content: ComposeBridgeContent, val kind: Byte) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind.toInt()) {
            0 -> if (result == true) content.cameraUri?.let { content.handleMediaUri(true, it) }
            1 -> (result as Uri?)?.let { content.handleMediaUri(false, it) }
            else -> {
                val picker = content.magazinePickerViewModel
                picker.reset(picker.searchQueryState.value)
                (result as ActivityResult).data?.getStringExtra("magazine_id")?.let { picker.selectedTarget = picker.getTarget(it) }
            }
        }
    }
}

/** Reads a picked picture and makes it what is flipped; a failure goes to [callback] on the main thread. */
class MediaUriHandler(
    val viewModel: FlowHolder, val fromCamera: Boolean, val context: Context, val uri: Uri, val callback: ActionHandler3,
    val completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        try {
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IllegalStateException("cannot read $uri")
            viewModel.selected.value = MediaSelection(uri.toString(), uri, fromCamera, bytes)
            viewModel.preview.value = mapOf("imageUrl" to uri.toString(), "itemType" to "image")
            viewModel.visible.value = true
        } catch (e: Exception) {
            Handler(Looper.getMainLooper()).post { callback(e) }
        }
        return Unit
    }
}

/** Taps of the flip screen on the presenter: 0 new magazine, 1 next, 2 clear the search, 3 back, 5 dismiss the status. */
class BridgeLambda(val content: ComposeBridgeContent, val kind: Byte) : Action {
    override fun invoke(): Any? {
        val flow = content.bridgeViewModel
        when (kind.toInt()) {
            0 -> content.launchMagazineEditor()
            1 -> if (content.magazinePickerViewModel.selectedTarget != null) flow.step.value = nextStep(flow)
            2 -> content.magazinePickerViewModel.updateSearchQuery("")
            3 -> content.onBackPressed()
            else -> flow.clearStatus()
        }
        return Unit
    }
}

/** After the magazine: the caption when something is already chosen, else the choice of content. */
private fun nextStep(flow: FlowHolder) =
    if (flow.selected.value != null || flow.preview.value != null) PickerStep.AddCaption else PickerStep.SelectContent

/**
 * Values handed back by the flip screen: 0 a failed attachment, 1 the chosen magazine, 2 the edited
 * caption, 3 a chosen mention.
 */
class ErrorSink(val content: ComposeBridgeContent, val kind: Byte) : ActionHandler3 {
    override fun invoke(p1: Any?): Any? {
        when (kind.toInt()) {
            0 -> if (p1 != null) {
                content.bridgeViewModel.status.value = (p1 as Throwable).message
                content.showErrorToast()
            }
            1 -> {
                content.magazinePickerViewModel.selectedTarget = p1 as Magazine
                content.bridgeViewModel.step.value = nextStep(content.bridgeViewModel)
            }
            2 -> content.contentViewModel.onSelectionChanged(p1 as TextFieldValue, emptyList())
            else -> content.contentViewModel.insertMention(p1 as Mention, false)
        }
        return Unit
    }
}

/** Posts the flip: hides the keyboard, flips into the chosen magazine, and reports to onFlipResult. */
class ComposeAction(val active: Boolean, val content: ComposeBridgeContent, val session: MentionInputState, val keyboard: SoftwareKeyboardController?) : Action {
    override fun invoke(): Any? {
        keyboard?.hide()
        // With nothing chosen to flip, the caption is posted as text with its mentions.
        val flow = content.bridgeViewModel
        if (flow.selected.value == null && flow.preview.value?.get("url") == null && flow.item?.sourceURL == null) {
            val links = ArrayList(session.mentions.map { (start, mention) ->
                com.flipboard.data.models.MentionLink(mention.userId, mention.service, mention.sectionId, start, mention.mentionText.length)
            })
            content.bridgeViewModel.postText(ReplyInput(content.contentViewModel.textFieldValue.value.text, session.selectedMentions.toList(), links),
                content.magazinePickerViewModel.selectedTarget) { title, error -> content.onFlipResult(title, error) }
            return Unit
        }
        content.bridgeViewModel.post(content.magazinePickerViewModel.selectedTarget, content.contentViewModel.textFieldValue.value.text) { title, error ->
            content.onFlipResult(title, error)
        }
        return Unit
    }
}

/** One-argument references: 20 the picker's search, 21 its sort, 22 the typed website. */
class FunctionReferenceLambda(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Byte) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), ActionHandler3 {
    override fun invoke(p1: Any?): Any? {
        when (kind.toInt()) {
            20 -> (boundReceiver as MagazinePickerViewModel).updateSearchQuery(p1 as String)
            21 -> (boundReceiver as MagazinePickerViewModel).updateMagazineSortType(p1 as MagazinePickerViewModel.MagazineSortType)
            else -> (boundReceiver as FlowHolder).onWebsiteSelectionComplete(p1 as String)
        }
        return Unit
    }
}

/** Slide offset of the steps (kind 19): in from the right edge. */
class ConstantLambda(val kind: Byte) : ActionHandler3 {
    override fun invoke(p1: Any?): Any? = IntOffset((p1 as IntSize).width, 0)
}

/** The wrapped offset mirrored (kind 5): a step slides out to the left. */
class OffsetLambda(val offset: ActionHandler3, val kind: Byte) : ActionHandler3 {
    override fun invoke(p1: Any?): Any? {
        val o = offset(p1) as IntOffset
        return IntOffset(-o.x, -o.y)
    }
}

/** Animated panels of the flip screen: 0 the magazine picker, 1 the preview of what is flipped, 2 the website entry. */
class TimePeriod(val content: ComposeBridgeContent, val kind: Byte) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        when (kind.toInt()) {
            0 -> content.MagazinePickerContent(BridgeLambda(content, 3), composer, 0)
            1 -> FlipScreens.preview(content.bridgeViewModel.preview.value, composer)
            else -> content.WebsiteSelectionContent(BridgeLambda(content, 3), composer, 0)
        }
    }
}

/** One step of the flip screen, cross-faded as a whole. */
class FlipContentLambda(val content: ComposeBridgeContent, val noMagazines: Boolean, val keyboard: SoftwareKeyboardController?, val busy: Any?) :
    (PickerStep, Composer, Int) -> Unit {
    override fun invoke(step: PickerStep, composer: Composer, changed: Int) {
        when (step) {
            PickerStep.SelectMagazines -> content.MagazinePickerContent(BridgeLambda(content, 3), composer, 0)
            PickerStep.SelectUrl -> content.WebsiteSelectionContent(BridgeLambda(content, 3), composer, 0)
            else -> FlipScreens.body(content, step, composer)
        }
    }
}

/** The content and caption steps, shown while a preview loads. */
class SelectContentLambda(val content: ComposeBridgeContent, val noMagazines: Boolean, val keyboard: SoftwareKeyboardController?, val step: Any?, val busy: Any?) :
    (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        FlipScreens.body(content, content.bridgeViewModel.step.value, composer)
    }
}

private fun Composer.show(content: @Composable () -> Unit) {
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(this, 0)
}

@Composable
private fun Label(text: String, modifier: Modifier = Modifier, size: Int = 16, color: Color = colorResource(R.color.text_primary)) =
    BasicText(text, modifier.padding(16.dp, 10.dp), style = TextStyle(color = color, fontSize = size.sp))

@Composable
private fun TopBar(title: String?, onClose: Action, action: String?, enabled: Boolean, onAction: Action?) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Label(stringResource(R.string.cancel_button), Modifier.clickable { onClose() })
        Label(title ?: "", size = 18)
        if (action != null && onAction != null) {
            Label(action, Modifier.clickable(enabled) { onAction() }, color = colorResource(if (enabled) R.color.brand_red else R.color.text_tertiary))
        } else {
            Label("")
        }
    }
}

@Composable
private fun InputField(value: TextFieldValue, hint: String, singleLine: Boolean, onChange: (TextFieldValue) -> Unit, onDone: () -> Unit = {}) {
    val color = colorResource(R.color.text_primary)
    BasicTextField(
        value, onChange, Modifier.fillMaxWidth().padding(16.dp, 8.dp), textStyle = TextStyle(color = color, fontSize = 16.sp),
        singleLine = singleLine, cursorBrush = SolidColor(color),
        keyboardOptions = KeyboardOptions(imeAction = if (singleLine) ImeAction.Done else ImeAction.Default),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
        decorationBox = { inner ->
            Box {
                if (value.text.isEmpty()) BasicText(hint, style = TextStyle(color = color.copy(alpha = 0.38f), fontSize = 16.sp))
                inner()
            }
        },
    )
}

/** The magazine picker: search, sort, a new magazine, then the magazines; a tap chooses one. */
object MagazinePickerScreens {
    @JvmStatic
    fun PickerScreen(
        sortType: MagazinePickerViewModel.MagazineSortType, magazines: List<*>, clientId: String?, avatarUrl: String?, session: MentionInputState?,
        onSearch: ActionHandler3, onSort: ActionHandler3, onSelect: ActionHandler3, onNewMagazine: Action, onNext: Action, onClearSearch: Action,
        onClose: Action, composer: Composer, changed: Int, changed1: Int,
    ) = composer.show {
        val query = remember { mutableStateOf(TextFieldValue()) }
        Column(Modifier.fillMaxWidth().background(colorResource(R.color.surface_primary))) {
            TopBar(null, onClose, stringResource(R.string.next_button), true, onNext) // the client id is no title
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.weight(1f)) {
                    InputField(query.value, stringResource(R.string.abc_search_hint), true, {
                        query.value = it
                        onSearch(it.text)
                    })
                }
                if (query.value.text.isNotEmpty()) Label("✕", Modifier.clickable { query.value = TextFieldValue(); onClearSearch() })
            }
            val alphabetical = sortType == MagazinePickerViewModel.MagazineSortType.Alphabetical
            Label(
                stringResource(if (alphabetical) R.string.toc_sort_alphabetical else R.string.custom_feeds_sort_option_most_recent_title),
                Modifier.clickable {
                    onSort(if (alphabetical) MagazinePickerViewModel.MagazineSortType.Recent else MagazinePickerViewModel.MagazineSortType.Alphabetical)
                }, size = 14,
            )
            Label("+ " + stringResource(R.string.create_magazine_title_hint), Modifier.clickable { onNewMagazine() })
            LazyColumn {
                items(magazines.filterIsInstance<Magazine>()) { magazine ->
                    Label(magazine.title ?: "", Modifier.fillMaxWidth().clickable { onSelect(magazine) })
                }
            }
        }
    }
}

/** The website entry: the typed address is handed on when done. */
object WebsiteSelectionUi {
    @JvmStatic
    fun WebsiteSelection(onSelected: ActionHandler3, onClose: Action, composer: Composer, changed: Int) = composer.show {
        val url = remember { mutableStateOf(TextFieldValue()) }
        val done = { if (url.value.text.isNotBlank()) onSelected(url.value.text.trim()) }
        Column(Modifier.fillMaxSize().background(colorResource(R.color.surface_primary))) {
            TopBar(null, onClose, stringResource(R.string.done_button), url.value.text.isNotBlank(), object : Action {
                override fun invoke(): Any? = done()
            })
            InputField(url.value, stringResource(R.string.flip_compose_browser_url_placeholder_text), true, { url.value = it }, { done() })
        }
    }
}

/** The caption step and the shared pieces of the flip screen. */
object FlipScreens {
    /** The content/caption step of [content], composed for [step]. */
    fun body(content: ComposeBridgeContent, step: PickerStep, composer: Composer) {
        val flow = content.bridgeViewModel
        content.ComposeBridgeBody(
            flow.selected.value is MediaSelection, flow.preview.value != null,
            step == PickerStep.AddCaption || step == PickerStep.SelectContent || flow.selected.value != null || flow.preview.value != null,
            BridgeLambda(content, 3), composer, 0,
        )
    }

    /** What is flipped: its title, text and address. */
    fun preview(preview: Map<String, Any?>?, composer: Composer) = composer.show {
        if (preview != null) {
            Column(Modifier.fillMaxWidth().padding(8.dp).background(colorResource(R.color.surface_secondary))) {
                (preview["title"] as String?)?.let { Label(it) }
                (preview["content"] as String?)?.let { Label(it, size = 14) }
                ((preview["url"] ?: preview["imageUrl"]) as String?)?.let { Label(it, size = 12, color = colorResource(R.color.text_tertiary)) }
            }
        }
    }

    /**
     * The caption step: the bar with the post button, the preview, the caption with its mention
     * suggestions, and the ways to add content (gallery, camera, a link).
     */
    @JvmStatic
    fun MainContentBlock(
        selected: Any?, targetServiceId: String?, hasImage: Boolean, enabled: Boolean, hasCamera: Boolean, clientId: String?, avatarUrl: String?,
        suggestions: List<*>, previewShown: Boolean, captionShown: Boolean, placeholder: () -> Any?, text: TextFieldValue, session: MentionInputState?,
        onTextChanged: ActionHandler3, onMention: ActionHandler3, onAt: Action, onGallery: Action, onCamera: Action, onLink: Action,
        onClose: Action, onClearStatus: Action, onPost: Action, composer: Composer, changed: Int, changed1: Int, changed2: Int,
    ) = composer.show {
        Column(Modifier.fillMaxSize().background(colorResource(R.color.surface_primary))) {
            TopBar(null, onClose, stringResource(R.string.post_button), enabled, onPost)
            if (captionShown) {
                InputField(text, placeholder() as String? ?: "", false, { onTextChanged(it) })
                LazyColumn {
                    items(suggestions.filterIsInstance<Mention>()) { mention ->
                        Label(mention.mentionText, Modifier.fillMaxWidth().clickable { onMention(mention) }, size = 14)
                    }
                }
            }
            Row {
                Label("@", Modifier.clickable { onAt() })
                Label(stringResource(R.string.avatar_choose_image), Modifier.clickable { onGallery() })
                if (hasCamera) Label(stringResource(R.string.avatar_take_photo), Modifier.clickable { onCamera() })
                Label(stringResource(R.string.flip_compose_browser_url_placeholder_text), Modifier.clickable { onLink() })
            }
        }
    }

    /** A sheet over the screen while [show]; a tap outside dismisses it. */
    @JvmStatic
    fun ModalSheet(show: Boolean, onDismiss: Action, composer: Composer, changed: Int, defaults: Int) = composer.show {
        if (show) Box(Modifier.fillMaxSize().background(Color(0x66000000)).clickable { onDismiss() })
    }
}
