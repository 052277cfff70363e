/*
 * Code that the original build merged into ActionDispatcher: Compose runtime, foundation and
 * graphics internals (kinds 1, 2, 4, 7, 8, 15, 17, 18, 21, 24), credentials R8 synthetics (9-11),
 * and two kinds (5, 14) whose classes exist nowhere in the app. Left out of the build because it
 * needs the libraries' internals; nothing in the app constructs these kinds.
 */
package unnamed

import androidx.credentials.playservices.controllers.CredentialProviderController
import androidx.credentials.playservices.controllers.blockstore.createrestorecredential.CredentialProviderCreateRestoreCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import androidx.compose.runtime.MutableState
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger

object ActionDispatcherLibraryKinds {
    /** The slots and the typed constructors of these kinds, as ActionDispatcher had them. */
    class Slots {
    val opcode: Byte
    val first: Any?
    val second: Any?
    val third: Any?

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
    }

    fun kind1(first: Any?, second: Any?, third: Any?): Any? {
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

    fun kind2(first: Any?, second: Any?, third: Any?): Any? {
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

    fun kind4(first: Any?, second: Any?, third: Any?): Any? {
                // A null callback makes this branch do nothing. Otherwise the payload is wrapped
                // and passed on together with the target's current value.
                val callback = first as SuspendFunction2?
                val payload = second as EventPayload
                val target = third as CommentTarget
                callback?.invoke(WrappedEvent(payload), target.value)
                return Unit
    }

    fun kind5(first: Any?, second: Any?, third: Any?): Any? {
                val sheetState = second as BottomSheetState
                val cardView = third as SocialCardView
                val item = first as CommentaryItem
                // Closes the sheet before loading. The card view's current selection is cast to
                // FeedEntry, so the selection must hold one when this runs.
                sheetState.value = false
                cardView.presenter().load(cardView.section, cardView.viewModel().selection.value as FeedEntry, true, LoadRequest(item, cardView, 23.toByte()))
                return Unit
    }

    fun kind7(first: Any?, second: Any?, third: Any?): Any? {
                val host = first as ContentHost
                val source = second as ItemSource
                val context = third as LayoutContext
                // Builds segments from the source's current items, keyed by the layout context's
                // config key, and returns them to the caller.
                val builder = host.segmentBuilder
                val items = source.items()
                return builder.build(context.config.key, items)
    }

    fun kind8(first: Any?, second: Any?, third: Any?): Any? {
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

    fun kind9(first: Any?, second: Any?, third: Any?): Any? {
                // Each credential branch passes the executor and its two companion values to the
                // matching controller helper and returns that helper's result.
                return CreatePublicKeyCredentialController.`$r8$lambda$DBCHD8NI2Uy6ofqKR01l45B4FoY`(first as Executor, second as kz1, third as xy1)
    }

    fun kind10(first: Any?, second: Any?, third: Any?): Any? {
                return CredentialProviderController.`$r8$lambda$79ayB0QihD1PtURqqgQNUCNY1mI`(first as Executor, second as kz1, third)
    }

    fun kind11(first: Any?, second: Any?, third: Any?): Any? {
                return CredentialProviderCreateRestoreCredentialController.`$r8$lambda$V4druqlY_hhCgN7H_7gBE_CCd2E`(first as Executor, second as kz1, third as kw1)
    }

    fun kind14(first: Any?, second: Any?, third: Any?): Any? {
                (first as ConfirmationPresenter).present(second as Action, third as PresentOptions)
                return Unit
    }

    fun kind15(first: Any?, second: Any?, third: Any?): Any? {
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

    fun kind17(first: Any?, second: Any?, third: Any?): Any? {
                val lazyValue = first as LazyValue
                val scrollState = second as ListScrollState
                val itemScope = third as ItemScope
                val content = lazyValue.value as ItemContent
                // A new provider is built on every call from the scroll state's current nearest
                // index range and the content held by lazyValue.
                val keyMap = NearestKeyMap((scrollState.scrollPosition.nearestRangeState as RangeState).value as IndexRange, content)
                return ListItemProvider(scrollState, content, itemScope, keyMap)
    }

    fun kind18(first: Any?, second: Any?, third: Any?): Any? {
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

    fun kind21(first: Any?, second: Any?, third: Any?): Any? {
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

    fun kind24(first: Any?, second: Any?, third: Any?): Any? {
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
}
