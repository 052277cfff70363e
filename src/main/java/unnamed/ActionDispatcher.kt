/*
 * Bundles up to three captured values and a one-byte opcode into one no-argument callback, so many
 * unrelated scroll, dialog, navigation and credential actions can share one class. Each
 * constructor fixes the opcode and places its arguments into first, second and third in a slot
 * order that invoke later casts back. The typed constructors hard-wire opcodes 6 and
 * 12, while the two generic ones take the opcode from the caller. invoke switches on the opcode,
 * casts the slots to the types that branch expects, and returns Unit, a computed value or null. If
 * the opcode and the stored values don't match, the cast fails only when invoke runs.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.preference.Preference
import com.flipboard.data.models.Commentary
import flipboard.activities.DetailActivity
import flipboard.app.R
import flipboard.model.FeedItem
import flipboard.model.FeedSectionLink
import flipboard.model.Magazine
import flipboard.model.TocSection
import flipboard.model.TopicInfo
import flipboard.toolbox.usage.UsageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared no-argument callback; [opcode] selects which captured action runs.
class ActionDispatcher : Action {

    /**
     * Generic form in which handler goes to second and target to first, so argument order differs
     * from slot order. Branches that cast second as ActionHandler3, such as 12 and 21, match this
     * layout.
     */
    constructor(op: Byte, handler: ActionHandler3, target: Any?, extra: Any?) {
        opcode = op
        this.second = handler
        this.first = target
        this.third = extra
    }

    /**
     * Opcode 6 stores lastIndex in third and lastOffset in second, crossed against the parameter
     * order; branch 6 reads them back with the same crossing.
     */
    constructor(
        scrollState: LazyListState,
        lastIndex: MutableState<Int>,
        lastOffset: MutableState<Int>,
    ) {
        opcode = 6
        first = scrollState
        third = lastIndex
        second = lastOffset
    }

    /**
     * Opcode 12 puts option in first, handler in second and visible in third, matching the casts
     * in branch 12.
     */
    constructor(
        visible: MutableState<Boolean>,
        handler: ActionHandler3,
        option: Any?,
    ) {
        opcode = 12
        third = visible
        second = handler
        first = option
    }

    /**
     * Fully generic form: the slots are filled in argument order and the opcode comes last, for
     * opcodes without a dedicated constructor.
     */
    constructor(first: Any?, second: Any?, third: Any?, operator: Byte) {
        opcode = operator
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Selects the branch in invoke. Any value outside 0 to 27 falls to the else branch, which
     * expects an Action, a CoroutineScope and a LazyListState.
     */
    val opcode: Byte

    /**
     * The slots are untyped and their meaning depends entirely on opcode. invoke casts them
     * without checks, so a wrong pairing throws ClassCastException when the callback runs.
     */
    val first: Any?

    val second: Any?

    val third: Any?

    override fun invoke(): Any? {
        // Most branches return Unit for their side effects. Branches 2, 6, 7, 9 to 11, 17 and 24
        // return a computed value, and branch 2 returns null when there are no bounds.
        when (opcode.toInt()) {
            0 -> {
                val item = first as SoftwareKeyboardController
                val handler = second as ActionHandler3
                val text = third as MutableState<String>
                // Hides the item first, then gives the handler the text after StringUtils.trim,
                // converted to a String.
                item.hide()
                handler.invoke(text.value.trim().toString())
                return Unit
            }

            3 -> {
                val host = first as OverflowMenuOption
                val commentary = second as Commentary
                val visible = third as MutableState<Boolean>
                // Delivers the commentary to the host callback, then hides the UI by clearing the
                // visibility flag.
                host.onAction.invoke(commentary)
                visible.value = false
                return Unit
            }

            6 -> {
                val scrollState = first as LazyListState
                val lastIndex = third as MutableState<Int>
                val lastOffset = second as MutableState<Int>
                // True when the list moved back towards its start
                val scrolledBack = if (lastIndex.value != scrollState.firstVisibleIndex()) {
                    lastIndex.value > scrollState.firstVisibleIndex()
                } else {
                    // With the same first index, pixel offsets decide, and equal offsets count as
                    // scrolled back, so a call with no movement returns true. Example: stored 120
                    // and visible 80 give true; stored 80 and visible 120 give false.
                    lastOffset.value >= scrollState.firstVisibleOffset()
                }
                // Stores the position only after the comparison, so each call measures movement
                // since the previous call; storing first would always compare equal.
                lastIndex.value = scrollState.firstVisibleIndex()
                lastOffset.value = scrollState.firstVisibleOffset()
                return scrolledBack
            }

            12, 28 -> {
                val visible = third as MutableState<Boolean>
                val handler = second as ActionHandler3
                val option = first
                // Marks the menu hidden before the handler gets the chosen option.
                visible.value = false
                handler.invoke(option)
                return Unit
            }

            13 -> {
                val activity = first as DetailActivity
                val url = second as String
                val userActionItem = third as FeedItem?
                val uri = Uri.parse(url)
                // Opens the URL. A usage event, tagged as coming from the detail screen, is logged
                // only when a feed item is attached.
                SocialHelper.openUrl(activity, uri)
                if (userActionItem != null) {
                    val event = UsageEvents.createItemEvent(
                        UsageEvent.EventCategory.item, UsageEvent.EventAction.tap_view_on_web,
                        activity.section, userActionItem, userActionItem.service, -1
                    )
                    event.set(UsageEvent.CommonEventData.nav_from, "detail")
                    event.submit()
                }
                return Unit
            }

            16 -> {
                val preference = first as Preference
                val locale = second as String
                val context = third as Context
                // Refreshes the preference with the current locale label. The restart dialog
                // appears only when the stored locale differs from the one passed in.
                preference.setSummary(SettingsFragment.localeLabel())
                if (AppPrefsHub.locale() != locale) {
                    val builder = DialogUtils.withTitle(AlertBuilder(context, 0), "Locale changed")
                    val message = context.getString(R.string.restart_dialog_text)
                    builder.setMessage(message)
                    // Confirming is handled by DialogActionListener; the later button has no
                    // listener, so it just dismisses the dialog.
                    builder.setPositiveButton("Close App", DialogActionListener(context, 3.toByte()))
                    builder.setNegativeButton(R.string.restart_dialog_button_later, null).show()
                }
                return Unit
            }

            19 -> {
                val item = first as View
                val section = second as Section
                val magazine = third as Magazine
                // Opens the overflow menu for the magazine, crediting the item's owner and tagging
                // the profile screen as the source.
                MagazineSectionActions.showMagazineSettingsMenu(section, ToastUtils.findActivity(item), magazine, UsageEvent.MethodEventData.overflow_menu, "profile")
                return Unit
            }

            20 -> {
                val viewModel = first as StateViewModel
                val onConfirmed = second as Action
                val step = third as MutableState<SignInStep>
                val current = step.value
                val confirmation = SignInStep.ACCOUNT_CONFIRMATION
                // While not yet on the confirmation step, a call resets the selector UI state and
                // moves to that step. A call made while already there runs onConfirmed instead.
                if (current !== confirmation) {
                    val uiState = viewModel.uiState
                    uiState.value = InstanceSelectorUiState.copy(uiState.value as InstanceSelectorUiState, false, null, null, 6)
                    step.value = confirmation
                } else {
                    onConfirmed.invoke()
                }
                return Unit
            }

            22 -> {
                val holder = first as NotificationViewHolder
                val link = second as FeedSectionLink
                val view = third as View
                val rootView = holder.itemView
                val builder = AlertBuilder(rootView.context, 0)
                val context = rootView.context
                // The title names the link's author. Cancel does nothing, and confirm is handled
                // by DialogClickHandler3 with the link and view.
                builder.setTitle(context.getString(R.string.block_user_alert_title, link.authorDisplayName))
                builder.setMessage(R.string.block_user_alert_message)
                builder.setNegativeButton(R.string.block_user_cancel_button, null)
                builder.setPositiveButton(R.string.block_user_confirm_button, DialogClickHandler3(link, view, 6.toByte()))
                builder.show()
                return Unit
            }

            23 -> {
                val section = first as Section
                val item = second as FeedItem
                val holder = third as NotificationViewHolder
                val event = UsageEvents.createItemEvent(
                    UsageEvent.EventCategory.item, UsageEvent.EventAction.tap_report,
                    section, item, null, -1
                )
                event.set(UsageEvent.CommonEventData.nav_from, "notification_list")
                // The report tap is logged before the dialog opens, so it is recorded even when
                // the user then cancels.
                event.submit()
                val activity = holder.activity
                val dialogHolder = ActionDialogHolder(activity)
                dialogHolder.setTitleRes(R.string.report_inappropriate_title)
                // The three reason options share holder, item and section and differ only in the
                // opcode passed to ActionDispatcher4.
                ActionDialogHolder.addOption(
                    dialogHolder, R.string.report_content_type_offensive, 0,
                    0, 0, false, NotificationReportAction(holder, item, section, 0.toByte()), 1022
                )
                ActionDialogHolder.addOption(
                    dialogHolder, R.string.report_content_type_explicit,
                    0, 0, 0, false, NotificationReportAction(holder, item, section, 1.toByte()), 1022
                )
                ActionDialogHolder.addOption(
                    dialogHolder, R.string.report_content_type_objectionable, 0,
                    0, 0, false, NotificationReportAction(holder, item, section, 2.toByte()), 1022
                )
                // Cancelling the dialog goes to FlagItemListener with the same holder, item and
                // section.
                val cancelListener = FlagItemListener(holder, item, section)
                dialogHolder.dialog.setOnCancelListener(cancelListener)
                dialogHolder.show()
                return Unit
            }

            25 -> {
                val actionBar = first as PackageActionBar
                val reportTarget = second as String
                val section = third as Section
                val activity = ToastUtils.findActivity(actionBar)
                // The author username is read now and handed to the listener, which acts only if
                // the user confirms the dialog.
                val authorUsername = section.getMeta().authorUsername
                val dialog = AlertDialogBuilder()
                dialog.setTitleRes(R.string.are_you_sure)
                dialog.message = activity.resources.getString(R.string.report_author_alert_message)
                dialog.setNegativeRes(R.string.cancel_button)
                dialog.setPositiveRes(R.string.flag_inappropriate)
                dialog.listener = ReportUserListener(section, activity, reportTarget, authorUsername)
                dialog.show(activity.supportFragmentManager, "report_user_confirmation_dialog")
                return Unit
            }

            26 -> {
                val controller = first as SectionContentGuideController
                val section = second as TocSection
                val options = third as List<*>
                // Two ConfirmAction variants, opcodes 0 and 1, and an options listener build the
                // sheet view, which is shown at once.
                val loadRequest = BagBoardSourcesPanel(controller.activity, ConfirmAction(controller, section, 0.toByte()), OptionsListener(options, 2.toByte()), ConfirmAction(controller, section, 1.toByte())).rootView
                controller.showSheet(loadRequest, true)
                return Unit
            }

            27 -> {
                val controller = first as SectionContentGuideController
                val topicInfo = second as TocSection
                val content = third as TocSection
                // Follows the topic using the controller's nav source and usage section and the
                // section's version.
                FlowUtils.followTopic(controller.activity, false, topicInfo.remoteid, controller.navFrom, content.version, controller.usageSection, PlaceholderListener(controller, 0.toByte()))
                return Unit
            }

            else -> {
                val action = first as Action
                val scope = second as CoroutineScope
                val scrollState = third as LazyListState
                // The action runs synchronously first; the scroll action for the list is launched
                // on the scope only after it returns.
                action.invoke()
                scope.launch { scrollState.animateScrollToItem(0) }
                return Unit
            }
        }
    }
}

private fun LazyListState.firstVisibleIndex() = firstVisibleItemIndex

private fun LazyListState.firstVisibleOffset() = firstVisibleItemScrollOffset
