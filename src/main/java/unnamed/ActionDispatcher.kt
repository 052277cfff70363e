/*
 * Bundles up to three captured values and a one-byte opcode into one no-argument callback, so many
 * unrelated scroll, dialog, navigation and credential actions can share one class. Each
 * constructor fixes the opcode and places its arguments into first, second and third in a slot
 * order that invoke later casts back. The typed constructors hard-wire opcodes 5, 6, 12, 14 and
 * 15, while the two generic ones take the opcode from the caller. invoke switches on the opcode,
 * casts the slots to the types that branch expects, and returns Unit, a computed value or null. If
 * the opcode and the stored values don't match, the cast fails only when invoke runs.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.compose.runtime.MutableState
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
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

// Shared no-argument callback; [opcode] selects which captured action runs.
class ActionDispatcher : Action {

    /**
     * Builds the opcode 15 callback, storing host, scope and plan in first, second and third, the
     * order branch 15 casts them back in.
     */
    constructor(host: CompositionHost, scope: ScopeToken, plan: ExecutionPlan, owner: ScopeOwner) {
        opcode = 15
        first = host
        second = scope
        third = plan
    }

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
        scrollState: ListScrollState,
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
        option: MenuOption,
    ) {
        opcode = 12
        third = visible
        second = handler
        first = option
    }

    /**
     * Opcode 14 keeps the presenter, action and options, the exact arguments branch 14 passes to
     * present.
     */
    constructor(presenter: ConfirmationPresenter, action: Action, label: String?, options: PresentOptions) {
        opcode = 14
        first = presenter
        second = action
        third = options
    }

    /**
     * Opcode 5 puts item in first, while the sheet state and card view take second and third.
     */
    constructor(sheetState: BottomSheetState, cardView: SocialCardView, item: CommentaryItem) {
        opcode = 5
        second = sheetState
        third = cardView
        first = item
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
     * expects an Action, a CoroutineScope and a ListScrollState.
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
                val item = first as CommentaryItem
                val handler = second as ActionHandler3
                val text = third as MutableState<String>
                // Hides the item first, then gives the handler the text after StringUtils.trim,
                // converted to a String.
                CommentaryItem.hide(item)
                handler.invoke(text.value.trim().toString())
                return Unit
            }

            1 -> {
                val handle = first as ReleaseHandle
                val actionState = second as ActionState
                val subject = third as ResultSubject
                // Releases the handle before the counter update. The compare-and-set loop below
                // keeps concurrent updates from overwriting each other.
                handle.release()
                val counter: AtomicInteger = actionState.counter
                val slot = subject.slot
                var current: Int
                // Decrement only while the 4-bit field at bit 27 matches the slot
                do {
                    // Retries only when another thread changed the value between get and
                    // compareAndSet. When the field doesn't match, the same value is written back,
                    // so one successful CAS still ends the loop. Example: slot 2 and current
                    // 0x10000005 give field 2, so it becomes 0x10000004.
                    current = counter.get()
                } while (!counter.compareAndSet(current, if (((current ushr 27) and 0xf) == slot) current - 1 else current))
                return Unit
            }

            2 -> {
                val controller = first as BrowseController
                // findRequestBounds decides whether there is anything to bring into view; a null
                // result makes the branch return null without touching the node.
                val bounds = BrowseController.findRequestBounds(controller, second as SectionDescriptor, third as LoadRequest)
                var result: Any? = null
                if (bounds != null) {
                    val node = controller.node
                    // A packed measured size equal to -1L is treated as not yet placed and
                    // reported as an illegal state before the scroll offset is computed.
                    if (PackedSize.sameSize(node.measuredSize, -1L)) {
                        ErrorReporter.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both sign bits negates the packed offset
                    result = bounds.translate(node.scrollOffsetFor(bounds, node.viewportSize(), 0L) xor 0x8000000080000000UL.toLong())
                }
                return result
            }

            3 -> {
                val host = first as DetailActivityBase2
                val commentary = second as Commentary
                val visible = third as MutableState<Boolean>
                // Delivers the commentary to the host callback, then hides the UI by clearing the
                // visibility flag.
                host.onCommentary.invoke(commentary)
                visible.value = false
                return Unit
            }

            4 -> {
                // A null callback makes this branch do nothing. Otherwise the payload is wrapped
                // and passed on together with the target's current value.
                val callback = first as SuspendFunction2?
                val payload = second as EventPayload
                val target = third as CommentTarget
                callback?.invoke(WrappedEvent(payload), target.value)
                return Unit
            }

            5 -> {
                val sheetState = second as BottomSheetState
                val cardView = third as SocialCardView
                val item = first as CommentaryItem
                // Closes the sheet before loading. The card view's current selection is cast to
                // FeedEntry, so the selection must hold one when this runs.
                sheetState.value = false
                cardView.presenter().load(cardView.section, cardView.viewModel().selection.value as FeedEntry, true, LoadRequest(item, cardView, 23.toByte()))
                return Unit
            }

            6 -> {
                val scrollState = first as ListScrollState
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

            7 -> {
                val host = first as ContentHost
                val source = second as ItemSource
                val context = third as LayoutContext
                // Builds segments from the source's current items, keyed by the layout context's
                // config key, and returns them to the caller.
                val builder = host.segmentBuilder
                val items = source.items()
                return builder.build(context.config.key, items)
            }

            8 -> {
                val node = first as ContentViewNode
                val target = second as ResultHolder
                val clamp = third as ScrollClamp
                val queue = node.requestQueue
                // Resume every pending request whose bounds are already visible
                while (true) {
                    // The vector is re-read on every pass because the loop removes its last entry.
                    // Requests are taken from the end.
                    val requests = queue.requests as RequestVector
                    var size = requests.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        com.adjust.sdk.sig.r3.e("MutableVector is empty.")
                        return null
                    }
                    size--
                    val bounds = (requests.content[size] as BringRequest).bounds.invoke() as Point2?
                    val inView = if (bounds == null) {
                        // A request whose bounds lambda yields null has nothing to reveal, so it
                        // counts as in view and gets resumed.
                        true
                    } else {
                        ContentViewNode.isInView(node, bounds, 0L, 0L, 3)
                    }
                    // Stops at the first request still out of view, which leaves it and every
                    // entry before it queued for a later call.
                    if (!inView) {
                        break
                    }
                    // The entry is removed before its continuation is resumed, so the next pass
                    // examines the following request instead of the same one.
                    val remaining = queue.requests as RequestVector
                    (remaining.removeAt(remaining.size - 1) as BringRequest).continuation.resumeWith(Unit)
                }
                // Focus tracking is turned off once the focused bounds are in view.
                if (node.trackFocus) {
                    val focused = node.focusedBounds.invoke() as Point2?
                    if (focused != null && ContentViewNode.isInView(node, focused, 0L, 0L, 3)) {
                        node.trackFocus = false
                    }
                }
                // The holder receives a freshly computed target on every call, even when requests
                // stay queued.
                target.value = node.computeTarget(clamp, 0L)
                return Unit
            }

            9 -> {
                // Each credential branch passes the executor and its two companion values to the
                // matching controller helper and returns that helper's result.
                return CreatePublicKeyCredentialController.`$r8$lambda$DBCHD8NI2Uy6ofqKR01l45B4FoY`(first as Executor, second as kz1, third as xy1)
            }

            10 -> {
                return CredentialProviderController.`$r8$lambda$79ayB0QihD1PtURqqgQNUCNY1mI`(first as Executor, second as kz1, third)
            }

            11 -> {
                return CredentialProviderCreateRestoreCredentialController.`$r8$lambda$V4druqlY_hhCgN7H_7gBE_CCd2E`(first as Executor, second as kz1, third as kw1)
            }

            12 -> {
                val visible = third as MutableState<Boolean>
                val handler = second as ActionHandler3
                val option = first as MenuOption
                // Marks the menu hidden before the handler gets the chosen option.
                visible.value = false
                handler.invoke(option)
                return Unit
            }

            13 -> {
                val activity = first as DetailActivity
                val url = second as String
                val userActionItem = third as FeedItem?
                val uri1 = Uri.parse(url)
                // Opens the URL. A usage event, tagged as coming from the detail screen, is logged
                // only when a feed item is attached.
                SocialHelper.openUrl(activity, uri1)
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

            14 -> {
                (first as ConfirmationPresenter).present(second as Action, third as PresentOptions)
                return Unit
            }

            15 -> {
                val host = first as CompositionHost
                val scope = second as ScopeToken
                val plan = third as ExecutionPlan
                // The tracker's current scope is saved before anything changes, so the outermost
                // finally can put it back.
                val tracker = host.tracker
                val previousScope = tracker.scope
                // Run with the given scope and plan, restoring the previous state afterwards
                try {
                    // The nested try/finally blocks undo the changes in reverse order: first the
                    // tracking flag, then plan, indices and pending changes, then scope. An
                    // exception from execute still leaves host and tracker as they were.
                    tracker.scope = scope
                    val previousPlan = host.plan
                    val previousIndices = host.groupIndices
                    val previousPending = host.pendingChanges
                    // Group indices and pending changes are cleared so execute starts without the
                    // caller's in-progress data; the saved values return in the finally.
                    host.groupIndices = null
                    host.pendingChanges = null
                    try {
                        host.plan = plan
                        val wasEnabled = tracker.enabled
                        try {
                            // Tracking is switched off only while execute runs.
                            tracker.enabled = false
                            host.execute(null, null)
                        } finally {
                            tracker.enabled = wasEnabled
                        }
                    } finally {
                        host.plan = previousPlan
                        host.groupIndices = previousIndices
                        host.pendingChanges = previousPending
                    }
                } finally {
                    tracker.scope = previousScope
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

            17 -> {
                val lazyValue = first as LazyValue
                val scrollState = second as ListScrollState
                val itemScope = third as ItemScope
                val content = lazyValue.value as ItemContent
                // A new provider is built on every call from the scroll state's current nearest
                // index range and the content held by lazyValue.
                val keyMap = NearestKeyMap((scrollState.scrollPosition.nearestRangeState as RangeState).value as IndexRange, content)
                return ListItemProvider(scrollState, content, itemScope, keyMap)
            }

            18 -> {
                val callback = first as SuspendFunction2
                val ref = second as NodeRef
                val key = third as TrackKey
                val owner = ref.node as LayoutNodeOwner
                // The tracker map and the per-key tracker are created on demand and kept on the
                // owner, so repeated calls with the same key reuse one ValueTracker.
                var trackers = owner.trackers
                if (trackers == null) {
                    trackers = TrackerMap()
                    owner.trackers = trackers
                }
                var tracker = trackers.get(key)
                if (tracker == null) {
                    tracker = ValueTracker(owner)
                    trackers.set(key, tracker)
                }
                val valueTracker = tracker as ValueTracker
                // The tracker is marked inactive before the callback receives it together with its
                // key.
                valueTracker.active = false
                callback.invoke(valueTracker, key)
                return Unit
            }

            19 -> {
                val item = first as ProfileMagazineItem
                val section = second as Section
                val magazine = third as Magazine
                // Opens the overflow menu for the magazine, crediting the item's owner and tagging
                // the profile screen as the source.
                MagazineSectionActions.showMagazineSettingsMenu(section, item.owner, magazine, UsageEvent.MethodEventData.overflow_menu, "profile")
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

            21 -> {
                val handler = second as ActionHandler3
                val descriptor = first as SectionDescriptor
                val boundsChanged = third as BottomSheetState

                // The same scope object is reused across calls; the handler fills in its shape,
                // clip and size before the outline is rebuilt.
                val scope = SectionDescriptor.sharedScope
                handler.invoke(scope)
                val sameShape = descriptor.lastShape == scope.shape
                val clipChanged = descriptor.lastClip != scope.clip
                val outline = scope.shape.buildOutline(scope.size, scope.layoutDirection, scope.density)
                scope.outline = outline
                val sameBounds = descriptor.lastOutlineBounds == outline.bounds()
                // The flag is written on every call and reports whether the outline bounds differ
                // from the cached ones, whether or not the cache is refreshed below.
                boundsChanged.value = !sameBounds
                // The cached shape, clip, outline bounds and rounded bounds are refreshed only
                // when something changed; a missing outline stores Point2.Zero for both bounds.
                if (!sameShape || clipChanged || !sameBounds) {
                    descriptor.lastShape = scope.shape
                    descriptor.lastClip = scope.clip
                    descriptor.lastOutlineBounds = scope.outline?.bounds() ?: Point2.Zero
                    var rounded = Point2.Zero
                    val currentOutline = scope.outline
                    if (currentOutline != null) {
                        val bounds = currentOutline.bounds()
                        if (bounds != null) {
                            // The integer bounds from roundOut are copied into a Point2 in left,
                            // top, right, bottom order.
                            val intBounds = RectUtils.roundOut(bounds)
                            rounded = Point2(intBounds.left, intBounds.top, intBounds.right, intBounds.bottom)
                        }
                    }
                    descriptor.lastRoundedBounds = rounded

                    // Invalidation needs an attached descriptor and either a changed clip flag or
                    // a changed shape while clipping is on; lastClip already holds the new clip
                    // here.
                    if (descriptor.attached && (clipChanged || (descriptor.lastClip && !sameShape))) {
                        descriptor.owner.invalidate()
                    }
                }
                // Set only after the check above, so the first call never invalidates.
                descriptor.attached = true
                return Unit
            }

            22 -> {
                val holder = first as NotificationViewHolder
                val link = second as FeedSectionLink
                val view = third as View
                val rootView = holder.rootView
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
                    0, 0, false, ActionDispatcher4(holder, item, section, 0.toByte()), 1022
                )
                ActionDialogHolder.addOption(
                    dialogHolder, R.string.report_content_type_explicit,
                    0, 0, 0, false, ActionDispatcher4(holder, item, section, 1.toByte()), 1022
                )
                ActionDialogHolder.addOption(
                    dialogHolder, R.string.report_content_type_objectionable, 0,
                    0, 0, false, ActionDispatcher4(holder, item, section, 2.toByte()), 1022
                )
                // Cancelling the dialog goes to FlagItemListener with the same holder, item and
                // section.
                val cancelListener = FlagItemListener(holder, item, section)
                dialogHolder.dialog.setOnCancelListener(cancelListener)
                dialogHolder.show()
                return Unit
            }

            24 -> {
                val anchor = first as Anchor?
                val source = second as SegmentSource
                val history = third as SegmentHistory
                if (anchor != null) {
                    // Advances the source by the anchor's distance from the current offset, so the
                    // new segments start at the anchor.
                    source.advance(source.positionOf(anchor) - source.offset)
                }
                val segments = SegmentBuilder.segmentsFrom(source, null, source.offset, null)
                val firstSegment = CollectionUtils.firstOrNull(segments) as Segment?
                val firstId = firstSegment?.id
                // Earlier segments are looked up by the first new segment's id; a null id or an
                // empty result leaves them unchanged.
                var previous = history.segmentsFor(firstId)
                // Give the last earlier segment the id of the first new one
                if (firstId != null && previous.isNotEmpty()) {
                    val lastSegment = CollectionUtils.last(previous) as Segment
                    val head = CollectionUtils.dropLast(previous, 1)
                    // Replaces the last earlier segment with one that keeps its start but carries
                    // the new id. Example: history [A, B] and first new id 7 give [A, B with id
                    // 7], followed by the new segments.
                    previous = CollectionUtils.plus(head, ItemOrder.singletonList(Segment(lastSegment.start, null, firstId)))
                }
                return SegmentResult(CollectionUtils.plus(previous, segments), history.snapshot())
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
                val loadRequest = LoadRequest2(controller.activity, ConfirmAction(controller, section, 0.toByte()), OptionsListener(options, 2.toByte()), ConfirmAction(controller, section, 1.toByte())).view
                controller.showSheet(loadRequest, true)
                return Unit
            }

            27 -> {
                val controller = first as SectionContentGuideController
                val topicInfo = second as TopicInfo
                val content = third as TocSection
                // Follows the topic using the controller's nav source and usage section and the
                // section's version.
                FlowUtils.followTopic(controller.activity, false, topicInfo.remoteid, controller.navFrom, content.version, controller.usageSection, PlaceholderListener(controller, 0.toByte()))
                return Unit
            }

            else -> {
                val action = first as Action
                val scope = second as CoroutineScope
                val scrollState = third as ListScrollState
                // The action runs synchronously first; the scroll action for the list is launched
                // on the scope only after it returns.
                action.invoke()
                SessionRepository.launch(scope, null, null, ListScrollAction(18.toByte(), null, scrollState), 3)
                return Unit
            }
        }
    }
}
