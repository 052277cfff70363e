/*
 * Handlers of the "show less" and report dialogs that FeedItemShowLess builds. The rows record the user's choices
 * into shared sets and responses; ShowLessState / ShowLessSubmitter apply them when the dialog closes.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import flipboard.app.R
import flipboard.model.BoardsResponse
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.UserState
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/** The board whose topics the dialog may remove (its id and version), once known. */
class ShowLessBoard {
    var boardId: String? = null
    var version = 0
}

/** A related topic of a reported item: offered in the off-topic sheet by its title, reported and flagged by its id. */
data class RelatedTopic(val remoteid: String, val title: String) : TopicItem(title, remoteid, remoteid)

/** A toggle row's listener (both kinds): true adds [link] to [set], false removes it. */
class TopicFollowListener(val set: LinkedHashSet<FeedSectionLink>, val link: FeedSectionLink, val kind: Int) : ActionHandler3 {
    override fun invoke(arg: Any?): Any? {
        if (arg as Boolean) set.add(link) else set.remove(link)
        return Unit
    }
}

/** The mute row: kinds 0/1 mute the domain, 2/3 the author; 0/2 are tapped sheet items, 1/3 toggles (Boolean). */
class MuteTopicListener(val listener: (Boolean, Boolean) -> Unit, val kind: Int) : ActionHandler3 {
    override fun invoke(arg: Any?): Any? {
        listener(kind >= 2, if (arg is Boolean) arg else true)
        return Unit
    }
}

/** Records the mute choice: responseA = mute the domain, responseB = mute the author. */
class ShowLessCallback(val responseA: FeedbackResponse, val responseB: FeedbackResponse, val kind: Int) : (Boolean, Boolean) -> Unit {
    override fun invoke(author: Boolean, selected: Boolean) {
        if (author) responseB.handled = selected else responseA.handled = selected
    }
}

/** A topic row's select button: toggles between the commit and cancel labels and tells [listener] the new state. */
class TopicSelectListener(val view: View, val topicView: TextView, val context: Context, val button: TextView, val cancelRes: Int,
                          val commitRes: Int, val listener: ActionHandler3?) : View.OnClickListener {
    override fun onClick(v: View?) {
        val selected = !button.isSelected
        button.isSelected = selected
        button.setText(if (selected) cancelRes else commitRes)
        topicView.isSelected = selected
        listener?.invoke(selected)
    }
}

/** A topic row's mute button: toggles its state and tells [listener]. */
class TopicMuteClickListener(val button: TextView, val context: Context, val listener: TopicFollowListener?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        button.isSelected = !button.isSelected
        listener?.invoke(button.isSelected)
    }
}

/**
 * The user state arrived: reason topics the user follows get an unfollow row (into followSet); the others, when the
 * user has the board, a row that removes them from the board (into showLessSet).
 */
class FollowRequest(val dialogHolder: ActionDialogHolder, val flowState: FlowState, val resultSubject: ShowLessBoard,
                    val relatedTopics: List<FeedSectionLink>, val board: FeedSectionLink, val context: Context,
                    val followSet: LinkedHashSet<FeedSectionLink>, val showLessSet: LinkedHashSet<FeedSectionLink>) : Consumer<UserState> {
    override fun accept(state: UserState) {
        val account = AppSessionManager.instance.getCurrentAccount()
        val boardSection = account.findSectionByRemoteId(board.remoteid)
        flowState.value = account.sections.indexOf(boardSection)
        if (boardSection != null) {
            resultSubject.boardId = boardSection.toc.remoteid
            resultSubject.version = boardSection.toc.version
        }
        for (topic in relatedTopics) {
            if (account.findSectionByRemoteId(topic.remoteid) != null) {
                FeedItemShowLess.addFollowTopicRow(context, dialogHolder, followSet, topic)
            } else if (boardSection != null) {
                dialogHolder.addView(FeedItemShowLess.inflateTopicItemView(context, dialogHolder, ResultUtils.formatTopicTitle(topic.title!!),
                    R.string.tune_show_less, R.string.undo_button, false, TopicFollowListener(showLessSet, topic, 0), null))
            }
        }
    }
}

/** After the user state: rows for the item's other topics and the mute row, then the loading row goes. */
class ShowLessLoadCallback(val dialogHolder: ActionDialogHolder, val context: Context, val item: FeedItem,
                           val unfollowSet: LinkedHashSet<FeedSectionLink>, val muteSet: LinkedHashSet<FeedSectionLink>,
                           val relatedTopics: List<FeedSectionLink>, val flowState: FlowState, val resultSubject: ShowLessBoard,
                           val responseA: FeedbackResponse, val responseB: FeedbackResponse) : io.reactivex.rxjava3.functions.Action {
    override fun run() {
        dialogHolder.setLoading(false)
        FeedItemShowLess.addRelatedTopicRows(context, dialogHolder, item, unfollowSet, muteSet, relatedTopics, true)
        FeedItemShowLess.addMuteDomainRow(context, dialogHolder, item, false, ShowLessCallback(responseA, responseB, 1))
    }
}

/** The section's board arrived: it becomes the board to edit, and the topic rows are built with the mute option. */
class BoardsState(val kind: Int) : Consumer<BoardsResponse> {
    lateinit var dialogHolder: ActionDialogHolder
    lateinit var resultSubject: ShowLessBoard
    lateinit var section: Section
    lateinit var flowState: FlowState
    lateinit var relatedTopics: List<FeedSectionLink>
    lateinit var context: Context
    lateinit var item: FeedItem
    lateinit var unfollowSet: LinkedHashSet<FeedSectionLink>
    lateinit var muteSet: LinkedHashSet<FeedSectionLink>
    lateinit var followSet: LinkedHashSet<FeedSectionLink>
    lateinit var responseA: FeedbackResponse
    lateinit var responseB: FeedbackResponse

    override fun accept(response: BoardsResponse) {
        val board = response.results?.firstOrNull()
        resultSubject.boardId = board?.remoteid ?: section.getBoardIdOrDefault()
        resultSubject.version = board?.version ?: 0
        flowState.value = 0
        FeedItemShowLess.populateTopicItems(relatedTopics, context, dialogHolder, item, unfollowSet, muteSet, followSet, responseA, responseB, true)
    }
}

/** Applies the mute choices (domain, author) when the dialog closes, logging each. */
open class ShowLessSubmitter(val responseA: FeedbackResponse, val item: FeedItem, val section: Section, val navFrom: String?,
                             val responseB: FeedbackResponse, val dialogHolder: ActionDialogHolder, val kind: Int) : Action {
    override fun invoke(): Any? {
        if (responseA.handled) {
            AppSessionManager.instance.getCurrentAccount().muteSource(item.sourceDomain)
            FeedItemShowLess.logShowLessEvent(item, section, true, "mute_domain", item.sourceDomain, navFrom)
        }
        if (responseB.handled) {
            FeedItemShowLess.muteAuthorProfile(section, item, navFrom)
        }
        return Unit
    }
}

/** Applies every choice of the show-less dialog when it closes: unfollows, topics removed from the board, mutes. */
class ShowLessState(val resultSubject: ShowLessBoard, val flowState: FlowState, val showLessSet: LinkedHashSet<FeedSectionLink>,
                    val muteSet: LinkedHashSet<FeedSectionLink>, val followSet: LinkedHashSet<FeedSectionLink>,
                    val unfollowSet: LinkedHashSet<FeedSectionLink>, item: FeedItem, section: Section, navFrom: String?,
                    responseA: FeedbackResponse, responseB: FeedbackResponse, dialogHolder: ActionDialogHolder) :
    ShowLessSubmitter(responseA, item, section, navFrom, responseB, dialogHolder, 0) {
    override fun invoke(): Any? {
        val account = AppSessionManager.instance.getCurrentAccount()
        // The follow rows record sections (DispatchLambda2 kind 10).
        for (followed in followSet as Set<*>) {
            account.unfollowSection(followed as Section, navFrom, null, null, null)
        }
        val removed = (showLessSet + unfollowSet + muteSet).mapNotNull { it.remoteid }
        val boardId = resultSubject.boardId
        if (boardId != null && removed.isNotEmpty()) {
            DeviceUtils.track(DeviceUtils.boardsApi(AppSessionManager.instance).updateBoard(boardId, null, removed, resultSubject.version)
                .subscribeOn(Schedulers.io()))
        }
        if (removed.isNotEmpty() || followSet.isNotEmpty()) {
            FeedItemShowLess.logShowLessEvent(item, section, true, "topics", removed.joinToString(","), navFrom)
        }
        return super.invoke()
    }
}

/** Cancelling the show-less (kind 0) or report (kind 1) dialog logs an unsuccessful show-less event. */
class CancelListener(val item: FeedItem, val section: Section, val navFrom: String?, val kind: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        FeedItemShowLess.logShowLessEvent(item, section, false, if (kind == 1) "report" else null, null, navFrom)
    }
}

/** Report "paywall": logged as a show-less event. */
class PaywallAction(val item: FeedItem, val section: Section, val navFrom: String?, val kind: Int) : ActionHandler3 {
    override fun invoke(arg: Any?): Any? {
        FeedItemShowLess.logShowLessEvent(item, section, true, "paywall", null, navFrom)
        return Unit
    }
}
