/*
 * Library kinds of MultiTaskSuspendBlock (CoroutineTask3.kt), verbatim, left out of the build (the served libraries
 * build their own): kind 14 is Compose's frame loop (awaits frames while the scope is active), kind 21 is
 * compose-foundation's text-field selection cut (selected text to the clipboard, the rest kept, handles hidden).
 */
package unnamed

class CoroutineTask3LibraryKinds(val kind: Byte, var target: Any?, var flag: Boolean) {
    fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        when (kind.toInt()) {
            14 -> {
                // Calls the arity constructor with 2, which sets `kind` back to 14, so the new
                // block runs the frame loop with the caller's receiver as its scope.
                val block = MultiTaskSuspendBlock(2, completion)
                block.target = value
                return block
            }
            21 -> return MultiTaskSuspendBlock(21, completion, target as TextSelectionManager)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }

    fun invokeSuspend(result: Any?): Any? {
        val selector = kind
        var index = 2
        var outcome: Any? = UnitValue.instance
        var sectionLinked: SectionLinked? = null
        var selectedText: RichText? = null
        var value: Any? = null
        when (selector.toInt()) {
            14 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                val scope: CoroutineScopeRef
                if (started) {
                    if (!started) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the scope is read back from `target`, where the loop saved it
                    // before suspending.
                    scope = target as CoroutineScopeRef
                    ResultChecks.checkResult(result)
                } else {
                    ResultChecks.checkResult(result)
                    scope = target as CoroutineScopeRef
                }
                // Keeps waiting for frames while the scope is active
                while (JobState.isActive(scope.scopeContext())) {
                    // A new callback is created for every frame awaited.
                    val callback = FrameCallback(19)
                    // Saved before suspending, because the resume step reads the scope from
                    // `target` rather than from a local.
                    target = scope
                    flag = true
                    // A suspension returns the marker at once. On resume, the loop checks whether
                    // the scope is still active before waiting for the next frame, and an inactive
                    // scope ends the loop with unit.
                    if (FrameClocks.clockOf(context).awaitFrame(this, callback) == suspended) {
                        outcome = suspended
                        break
                    }
                }
                return outcome
            }
            // Cuts the selected text: the field keeps the text around the selection and the
            // removed text goes to the clipboard.
            21 -> {
                val manager = target as TextSelectionManager
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val started = flag
                if (started) {
                    if (started) {
                        ResultChecks.checkResult(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.checkResult(result)
                    // Cuts the selected text: keeps the text around the selection and collapses the cursor
                    if (!RangeOps.isCollapsed(manager.currentValue().selection) && manager.isEditable()) {
                        selectedText = TextOps.selectedText(manager.currentValue())
                        value = selectedText
                        // Passing the full plain-text length as the limit keeps all text before
                        // and all text after the selection.
                        val before = TextOps.textBefore(manager.currentValue(), manager.currentValue().text.plain.length)
                        val after = TextOps.textAfter(manager.currentValue(), manager.currentValue().text.plain.length)
                        val builder = RichTextBuilder(before)
                        builder.append(after)
                        val remaining = builder.build()
                        // Example: selecting 5 to 9 in "hello world" leaves "hellold" with the
                        // cursor collapsed at 5.
                        val cursor = RangeOps.min(manager.currentValue().selection)
                        val newValue = TextSelectionManager.createValue(remaining, ScopeHelpers.range(cursor, cursor))
                        // The new value goes out through `onValueChange`; the handles are hidden
                        // and the state is marked as changed afterwards.
                        manager.onValueChange.dispatch(newValue)
                        manager.setHandleState(HandleState.None)
                        manager.state.hasChanges = true
                    }
                    // Without a clipboard the selection is still removed from the text, but it is
                    // not copied anywhere.
                    if (value != null) {
                        val clipboard = manager.clipboard
                        if (clipboard != null) {
                            // Safe to unwrap here, because `value` is only set together with
                            // `selectedText`.
                            val clip = CoroutineHelpers.toClip(selectedText!!)
                            flag = true
                            (clipboard as ClipboardImpl).setClip(clip)
                            if (outcome == suspended) {
                                outcome = suspended
                            }
                        }
                    }
                }
                return outcome
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
