/*
 * What ContentLambda's app kinds hand their content to, in the plainest form that shows it: the instance picker's
 * error message (kind 0), the comment card's toxic-comment confirmation, list/composer switch and "More" button
 * (kinds 1, 3, 4; the card is SocialCardView), a community group's tinted button (kind 2), the custom-feed editor's
 * exit prompt (kind 6), a community's leave dialog and notification switch (kinds 7, 8) and a sort order's row
 * (kind 9). Drawn with foundation only, as the tree's other Compose helpers (SwitchRow, TypeSystemBase).
 */
package unnamed

import android.app.AlertDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewModelScope
import flipboard.app.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
private fun draw(composer: Composer, content: @Composable () -> Unit) = (content as (Composer, Int) -> Unit)(composer, 0)

/** The instance picker's error: the message and an OK button that runs [onClick]. */
object ErrorViews {
    @JvmStatic
    fun errorMessage(message: String, onClick: Action, composer: Composer, changed: Int) = draw(composer) {
        Column(Modifier.fillMaxWidth().padding(top = 8.dp)) {
            BasicText(message, style = TextStyle(color = Color(0xFFD32F2F)))
            BasicText(stringResource(R.string.ok_button), Modifier.clickable { onClick() }.padding(vertical = 8.dp),
                TextStyle(color = colorResource(R.color.brand_red), fontSize = 14.sp))
        }
    }
}

/** The error message's button: runs the action it was made for (kinds 0, 1 and 3 tell the three errors apart). */
class ErrorActionLambda(val action: Action, val kind: Byte) : Action {
    override fun invoke(): Any? = action()
}

/**
 * A confirmation dialog: [confirmText] and [dismissText] buttons; a button without its own action runs
 * [onDismissRequest] (SwitchRow's dialog draws it).
 */
object AlertDialogs {
    @JvmStatic
    fun confirmDialog(onDismissRequest: Action, confirmText: String, onConfirm: Action?, icon: Any?, dismissText: String, onDismiss: Action?,
                      properties: DialogProperties, text: Any, containerColor: Long, textColor: Long, shape: Any?, a: Boolean, b: Boolean,
                      composer: Composer, changed: Int, defaults: Int) =
        SwitchRow.alertDialog(onDismissRequest, confirmText, onConfirm ?: onDismissRequest, icon, dismissText, onDismiss ?: onDismissRequest,
            properties, text, containerColor, textColor, shape, a, b, composer, changed, defaults)
}

/**
 * Two-value actions: 20 the comment card's "More" (card, comment id): the comment's options (copy, remove, block,
 * mute, report) in a list dialog, each but copy confirmed first; 21 the toxic-comment dialog's "Edit" (card, holder): back to the draft; 22 a
 * community group's button (callback, group): the callback gets the group and whether it was dimmed.
 */
class PairLambda(val first: Any?, val second: Any?, val kind: Byte) : Action {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind.toInt()) {
            20 -> {
                val card = first as SocialCardView
                val controller = card.getCardViewModel()
                val comment = ((controller.threadState.value as? ThreadStateValue)?.entries ?: emptyList())
                    .flatMap { it.comments }.firstOrNull { it.id == second }
                val options = controller.createOptionsMenu(card.activity, !AppSessionManager.instance.currentAccount.isLoggedIn(), comment)
                AlertDialog.Builder(card.activity)
                    // Each option is labelled as the comment's action row labels it (DispatchLambda's kind 1).
                    .setItems(options.map { card.activity.getString(when (it.optionType) {
                        PostAction.COPY -> R.string.copy_button
                        PostAction.BLOCK -> R.string.block_user_confirm_button
                        PostAction.REPORT -> R.string.flag_inappropriate
                        PostAction.MUTE -> R.string.hide_confirm_button
                        PostAction.REMOVE -> R.string.action_sheet_remove_comment
                    }) }.toTypedArray()) { _, which ->
                        options[which].onAction(comment)
                        // The state the option raised (ThrowingConsumerOption) asks first: remove, block, mute or report.
                        val (message, button, confirm, cancel) = when (options[which].optionType) {
                            PostAction.REMOVE -> listOf(R.string.remove_comment_alert_message, R.string.action_sheet_remove_comment,
                                { controller.removeSelectedComment() }, { controller.hasPendingEdit = false })
                            PostAction.BLOCK -> listOf(R.string.block_user_alert_message, R.string.block_user_confirm_button,
                                CommentCardAction(card, 3.toByte()), { controller.lastComment = null })
                            PostAction.MUTE -> listOf(R.string.are_you_sure, R.string.hide_confirm_button, CommentCardAction(card, 5.toByte()), CommentCardAction(card, 4.toByte()))
                            PostAction.REPORT -> listOf(R.string.report_author_alert_message, R.string.flag_inappropriate,
                                CommentCardAction(card, 1.toByte()), CommentCardAction(card, 0.toByte()))
                            else -> return@setItems
                        }
                        AlertDialog.Builder(card.activity).setTitle(R.string.are_you_sure).setMessage(message as Int)
                            .setPositiveButton(button as Int) { _, _ -> (confirm as () -> Any?)() }
                            .setNegativeButton(R.string.cancel_button) { _, _ -> (cancel as () -> Any?)() }
                            .show()
                    }
                    .show()
            }
            21 -> {
                (second as ValueRef<Boolean>).value = false
                (first as SocialCardView).getCardViewModel().showToxicWarning.value = false
            }
            else -> {
                val group = second as GroupState
                (first as (Any?, Any?) -> Any?)(group, group.dimmed)
            }
        }
        return Unit
    }
}

/** The toxic-comment dialog's "Post anyway": the warning closes and the held draft is posted again. */
class PostAnywayLambda(val holder: ValueRef<Boolean>, val card: SocialCardView, val draft: ReplyInput) : Action {
    override fun invoke(): Any? {
        holder.value = false
        val controller = card.getCardViewModel()
        controller.showToxicWarning.value = false
        controller.startCompose(card.activity, draft, controller.editMode, null)
        return Unit
    }
}

/** Kind 2: the toxic-comment dialog's text. */
class CommentComposableLambda(val card: SocialCardView, val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = draw(composer) {
        BasicText(stringResource(R.string.toxic_comment_confirmation_title))
    }
}

/** A community group as its button shows it: dimmed when it can't be acted on. */
class GroupState(@JvmField val dimmed: Boolean)

/** A group's button: "Join" on [tint]. */
object TintedButtons {
    @JvmStatic
    fun button(onClick: Action, modifier: Modifier?, icon: Any?, tint: Long, contentColor: Long, shape: Any?, composer: Composer, changed: Int) =
        draw(composer) {
            BasicText(stringResource(R.string.community_group_join_button_text),
                (modifier ?: Modifier).background(Color(tint.toULong()), RoundedCornerShape(4.dp)).clickable { onClick() }.padding(12.dp, 6.dp),
                TextStyle(color = Color.White, fontSize = 14.sp))
        }
}

/** What the comment card shows: the comment list or the new-comment composer. */
enum class CommentSection { CommentList, NewComment }

/** Kind 9: the list's "reply" opens the composer. */
class CommentStateLambda(val card: SocialCardView, val state: MutableState<Any?>, val kind: Byte) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        state.value = CommentSection.NewComment
        return Unit
    }
}

/** Kind 22: an edit of the composer's text (mention tracking, then the controller's text state). */
class CommentCallbackLambda(val card: SocialCardView, val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val text = p1 as TextFieldValue
        val input = card.getCommentViewModel()
        input.onSelectionChanged(text, input.state.selectedMentions)
        card.getCardViewModel().onTextChanged(text.text)
        return Unit
    }
}

/** The composer's buttons: 1 closes it (back to the list), 2 posts the draft with its mentions, then closes it. */
class CommentActionLambda(val card: SocialCardView, val state: MutableState<Any?>, val kind: Byte) : Action {
    override fun invoke(): Any? {
        val input = card.getCommentViewModel()
        if (kind.toInt() == 2) {
            val session = input.state
            val links = ArrayList(session.mentions.map { (start, mention) ->
                com.flipboard.data.models.MentionLink(mention.userId, mention.service, mention.sectionId, start, mention.mentionText.length)
            })
            val controller = card.getCardViewModel()
            controller.startCompose(card.activity, ReplyInput(session.text, session.selectedMentions.toList(), links), controller.editMode, null)
            input.reset()
        }
        state.value = CommentSection.CommentList
        return Unit
    }
}

/** A labelled switch: a tap hands [onChange] the opposite of [checked]. */
object Toggles {
    @JvmStatic
    fun switchRow(checked: Boolean, onChange: (Any?) -> Any?, composer: Composer, changed: Int) = draw(composer) {
        Row(Modifier.fillMaxWidth().clickable { onChange(!checked) }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            BasicText(stringResource(R.string.settings_manage_notifications_title), Modifier.weight(1f))
            Box(Modifier.size(40.dp, 24.dp).background(colorResource(if (checked) R.color.brand_red else R.color.gray45), RoundedCornerShape(12.dp)),
                contentAlignment = if (checked) Alignment.CenterEnd else Alignment.CenterStart) {
                Box(Modifier.padding(2.dp).size(20.dp).background(Color.White, RoundedCornerShape(10.dp)))
            }
        }
    }
}

/** A community's leave dialog: 6 closes it, 7 leaves the group (its join target) and closes it. */
class GroupActionLambda(val community: CommunityState, val kind: Byte) : Action {
    override fun invoke(): Any? {
        community.viewModel._isLeaveVisible.value = false
        if (kind.toInt() == 7) {
            val section = community.section
            DeviceUtils.track(DeviceUtils.api(AppSessionManager.instance).leaveGroup(section.meta.joinTarget)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext { if (it.success) section.meta.isMember = false })
        }
        return Unit
    }
}

/** Kind 8: the community's notification switch: turns the section's notifications on or off (followed for them). */
class GroupToggleLambda(val community: CommunityState, val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val viewModel = community.viewModel
        val task = MagazineTask(0, null, listOf(community.section.toc.remoteid), viewModel.sectionStore, p1 as Boolean)
        viewModel.viewModelScope.launch { task(this) }
        return Unit
    }
}

/** Kind 3: a dialog's text. */
class TextComposableLambda(val text: String, val kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = draw(composer) { BasicText(text) }
}

/** Kind 7: hides what [state] shows. */
class StateLambda(val state: MutableState<Boolean>, val kind: Byte) : Action {
    override fun invoke(): Any? {
        state.value = false
        return Unit
    }
}

/** Kind 0: leaves the custom-feed editor without saving. */
class ScreenStateLambda(val screen: CustomFeedEditor, val state: MutableState<Boolean>, val kind: Byte) : Action {
    override fun invoke(): Any? {
        screen.activity.finish()
        return Unit
    }
}

/** A sort order's label (SortOrderSwitchMap numbers the orders). */
object SortOrderLabels {
    @JvmStatic
    fun label(order: SortOrder, composer: Composer): String {
        val id = when (SortOrderSwitchMap.`$SwitchMap$unnamed$SortOrder`[order.ordinal]) {
            1 -> R.string.sort_order_my_order
            2 -> R.string.custom_feeds_sort_option_most_recent_title
            3 -> R.string.sort_order_a_to_z
            else -> R.string.sort_order_z_to_a
        }
        val text: @Composable () -> String = { stringResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (text as (Composer, Int) -> String)(composer, 0)
    }
}

object Painters {
    @JvmStatic
    fun painter(id: Int, composer: Composer, changed: Int): Painter {
        val painter: @Composable () -> Painter = { painterResource(id) }
        @Suppress("UNCHECKED_CAST")
        return (painter as (Composer, Int) -> Painter)(composer, 0)
    }
}

object IconViews {
    @JvmStatic
    fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int, defaults: Int) =
        draw(composer) { Image(painter, contentDescription, modifier, colorFilter = ColorFilter.tint(Color(tint.toULong()))) }
}

/** Kind 9's row: start-arranged, vertically centred, drawn by [content] with the row's composer. */
object RowLayout {
    @JvmStatic
    fun row(modifier: Modifier, composer: Composer, content: (Composer) -> Unit) = draw(composer) {
        Row(modifier, Arrangement.Start, Alignment.CenterVertically) { content(androidx.compose.runtime.currentComposer) }
    }
}
