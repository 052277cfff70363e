/*
 * Library code that the original build merged into DispatchLambda, moved here verbatim: kotlinx.coroutines
 * cancellation callbacks (kind 0, the Mutex owner release of kind 8 with its constructor, 9), Compose foundation
 * text-selection internals (3, and the selection modifier of the else kind) and a pointer drag tracker (7). Also
 * two app kinds that nothing in the app constructs and whose classes are missing (1: a comment action label row;
 * 2: a holder's content rendered in a lazy item). Left out of the build because it needs the libraries' internals.
 */
package unnamed

import android.view.View
import flipboard.activities.DetailActivity
import flipboard.app.R
import flipboard.model.Author
import flipboard.model.FeedItem
import flipboard.model.FlapObjectResult
import flipboard.model.Magazine

object DispatchLambdaLibraryKinds {
    /**
     * Always builds the lock-release callback: kind is fixed at 8 and lock becomes the target.
     */
    fun lockRelease(lock: LockImpl, waiter: LockWaiter): DispatchLambda = DispatchLambda(lock, 8.toByte())

    fun kind0(target: Any, p1: Any?, p2: Any?, p3: Any?): Any? {
        var sourceUrl: String? = null; var result: Any? = null; var handled = true; val unit = Unit
            val handler = target as ErrorHandler
            val error = p1 as Throwable
            handler.handle(error)
            return unit
    }

    fun kind1(target: Any, p1: Any?, p2: Any?, p3: Any?): Any? {
        var sourceUrl: String? = null; var result: Any? = null; var handled = true; val unit = Unit
            val item = target as CommentActionItem
            val scope = p1 as RowContentScope
            val composerApi = p2 as Composer2
            val changedFlags = p3 as Int
            // Rendering is skipped only when bit 4 of changedFlags is set and bit 0 is clear.
            // For example, flags 16 give 16 and skip, while flags 17 give 17 and render;
            // shouldCompose then makes the final decision.
            val shouldRender = (changedFlags and 0x11) != 16
            val forceFlag = changedFlags and 1
            val composer = composerApi as Composer2Impl
            if (composer.shouldCompose(forceFlag, shouldRender)) {
                // Each post action maps to one label string; an unmatched action ends with
                // Errors.noWhenBranchMatched and returns result, which is still null at this
                // point.
                val labelRes = when (item.action) {
                    PostAction.COPY -> R.string.copy_button
                    PostAction.BLOCK -> R.string.block_user_confirm_button
                    PostAction.REPORT -> R.string.flag_inappropriate
                    PostAction.MUTE -> R.string.hide_confirm_button
                    PostAction.REMOVE -> R.string.action_sheet_remove_comment
                    else -> {
                        Errors.noWhenBranchMatched()
                        return result
                    }
                }
                // Only the resolved string and TextStyles.label vary here; every other
                // argument is passed as a fixed value.
                TextComponents.text(ComposeUtils.stringResource(composer, labelRes), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, TextStyles.label, composer, 0, 0, 65534)
            } else {
                // When composition is not needed, the composer skips to the end of this group
                // instead of emitting the label.
                composer.skipToGroupEnd()
            }
            result = unit
            return result
    }

    fun kind2(target: Any, p1: Any?, p2: Any?, p3: Any?): Any? {
        var sourceUrl: String? = null; var result: Any? = null; var handled = true; val unit = Unit
            val holder = target as ContentHolder
            val scope = p1 as ItemContentScope
            val composerApi = p2 as Composer2
            val changedFlags = p3 as Int
            // The same flag test as kind 1 decides whether holder.content is rendered or the
            // group is skipped.
            val shouldRender = (changedFlags and 0x11) != 16
            val forceFlag = changedFlags and 1
            val composer = composerApi as Composer2Impl
            if (composer.shouldCompose(forceFlag, shouldRender)) {
                ContentRenderer.render(holder.content, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            return unit
    }

    fun kind3(target: Any, p1: Any?, p2: Any?, p3: Any?): Any? {
        var sourceUrl: String? = null; var result: Any? = null; var handled = true; val unit = Unit
            val controller = target as TextSelectionController
            var start = p1 as Int
            var end = p2 as Int
            val isOriginal = p3 as Boolean
            // Offsets given in transformed text are mapped back to the original text
            if (!isOriginal) {
                start = controller.offsetMapping.toOriginal(start)
            }
            if (!isOriginal) {
                end = controller.offsetMapping.toOriginal(end)
            }
            // The branch returns true only when the controller is enabled, the requested range
            // differs from the current selection, and both offsets fit inside the text.
            handled = if (controller.enabled) {
                val selection = controller.value.selection
                // The current selection holds start in the upper 32 bits and end in the lower
                // 32, so a selection from 3 to 7 is compared as start 3 and end 7. An
                // unchanged selection returns false without touching any state.
                if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                    // Both offsets must lie between 0 and the text length, in either order.
                    // With text of length 5, offsets 5 and 2 pass, while 6 fails, which hides
                    // the handles and returns false.
                    if (Math.min(start, end) >= 0 && Math.max(start, end) <= controller.value.annotatedText.text.length) {
                        // A non-empty range that came from transformed coordinates marks the
                        // state as selecting; anything else, including a collapsed cursor,
                        // hides the handles and clears the handle mode.
                        if (!isOriginal && start != end) {
                            controller.selectionState.setSelecting(true)
                        } else {
                            val state = controller.selectionState
                            state.setHandlesVisible(false)
                            state.setHandleMode(SelectionHandleMode.None)
                        }
                        // The new value keeps the same annotated text and replaces only the
                        // selection range.
                        controller.field.onValueChange.update(EditValue(controller.value.annotatedText, RangePacker.pack(start, end), null))
                        true
                    } else {
                        val state = controller.selectionState
                        state.setHandlesVisible(false)
                        state.setHandleMode(SelectionHandleMode.None)
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
            return handled
    }

    fun kind7(target: Any, p1: Any?, p2: Any?, p3: Any?): Any? {
        var sourceUrl: String? = null; var result: Any? = null; var handled = true; val unit = Unit
            val listener = target as DragListener
            val previous = p1 as PointerChange
            val current = p2 as PointerChange
            val offset = p3 as OffsetValue
            // Only the current change's position is recorded, and it is tagged as pointer
            // input.
            val position = current.position
            listener.tracker.record(position, InputOrigins.pointer)
            return unit
    }

    fun kind8(target: Any, p1: Any?, p2: Any?, p3: Any?): Any? {
        var sourceUrl: String? = null; var result: Any? = null; var handled = true; val unit = Unit
            val lock = target as LockImpl
            val error = p1 as Throwable
            val value = p2 as Unit
            val context = p3 as ExecutionContext
            // The owner is cleared first and the lock is released after, so release runs with
            // no owner recorded.
            LockImpl.ownerUpdater.set(lock, null)
            lock.release(null)
            return unit
    }

    fun kind9(target: Any, p1: Any?, p2: Any?, p3: Any?): Any? {
        var sourceUrl: String? = null; var result: Any? = null; var handled = true; val unit = Unit
            val resource = target as ReleasableResource
            val error = p1 as Throwable
            val value = p2 as Unit
            val context = p3 as ExecutionContext
            // Whatever error, value or context arrives, the resource is released.
            resource.release()
            return unit
    }

    fun kindElse(target: Any, p1: Any?, p2: Any?, p3: Any?): Any? {
        var sourceUrl: String? = null; var result: Any? = null; var handled = true; val unit = Unit
            val selectionState = target as SelectionState
            val modifier = p1 as UiModifier
            val composerApi = p2 as Composer2
            val composer = composerApi as Composer2Impl
            // The group opened here is closed by endGroup just before the modifier is
            // returned. Each rememberedValue read below is paired with its own
            // updateRememberedValue when a new value is needed.
            composer.startReplaceGroup(1980580247)
            val density = composer.consume(UiLocals.density) as ScreenDensity
            var sizeState = composer.rememberedValue()
            val empty = ComposerSentinels.empty
            // The size state is created once, starting at PackedSize(0L), and the same
            // instance is then shared by both callbacks.
            if (sizeState === empty) {
                sizeState = StateFactory.mutableState(PackedSize(0L))
                composer.updateRememberedValue(sizeState)
            }
            val size = sizeState as MutableValueState
            val stateChanged = composer.changedInstance(selectionState)
            var layoutCallback = composer.rememberedValue()
            // The layout callback is rebuilt when a different selectionState instance arrives,
            // and the draw callback is rebuilt when the density changes. This way each
            // callback captures its current input together with the shared size state.
            if (stateChanged || layoutCallback === empty) {
                layoutCallback = Action(selectionState, size, 3.toByte())
                composer.updateRememberedValue(layoutCallback)
            }
            val onLayout = layoutCallback as LayoutCallback
            val densityChanged = composer.changed(density)
            var drawCallback = composer.rememberedValue()
            if (densityChanged || drawCallback === empty) {
                drawCallback = ActionHandler3(density, size, 0.toByte())
                composer.updateRememberedValue(drawCallback)
            }
            val onDraw = drawCallback as DrawCallback
            // Returns the incoming modifier with one element appended that combines the layout
            // and draw callbacks.
            val combined = ModifierUtils.withElement(modifier, ActionDispatcher4(onLayout, onDraw))
            composer.endGroup(false)
            return combined
    }
}
