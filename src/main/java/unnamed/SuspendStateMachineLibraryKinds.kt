/*
 * Library code that the original build merged into SuspendStateMachine, moved here verbatim: kotlinx.coroutines flow
 * operators (0 collectLatest/mapLatest, 4 reduce, 5 runningFold/scan, 6 dropWhile, 7/else the undispatched
 * context collector of channelFlow with its constructor) and Compose internals (1 a derived state update, 3 the
 * interaction tracker of collectIs*AsState). Left out of the build: it needs those libraries' internals.
 * SuspendStateMachine keeps the app's kind 2 (the invite-a-friend chooser).
 *
 * Implements one FlowCollector whose emit branches on the state byte, so a single class serves
 * several unrelated collectors. Each constructor fixes the state and fills owner, scope and extra
 * with the objects that branch casts them back to, so a value in the wrong slot fails with a
 * ClassCastException only when emit runs. The fields are never reassigned; state that must carry
 * over between values lives in the ObjectRef, BooleanRef or list held in owner.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import flipboard.app.R
import flipboard.receivers.InviteBroadcastReceiver

/**
 * Flow collector whose behaviour is picked by [state]; [owner], [scope] and [extra] hold the
 * values each behaviour works with.
 */
class SuspendStateMachineLibraryKinds : FlowCollector<Any?> {

    @JvmField
    val state: Byte
    @JvmField
    val owner: Any?
    @JvmField
    val scope: Any?
    @JvmField
    val extra: Any?

    constructor(
        owner: Any?,
        scope: Any?,
        extra: Any?,
        state: Byte
    ) {
        this.state = state
        this.owner = owner
        this.scope = scope
        this.extra = extra
    }

    constructor(
        args: FlowCollector<Any?>,
        coroutineContext: CoroutineContext
    ) {
        // State 7 has no branch of its own, so emit falls to the else case; the thread-context
        // value is computed once here and reused for every value.
        state = 7
        owner = coroutineContext
        scope = threadContextElements(coroutineContext)
        extra = CoroutineBlock2(
            2,
            null,
            args
        )
    }

    override suspend fun emit(value: Any?) {
        when (state.toInt()) {
            0 -> {
                // Cancels and waits for the job started for the previous value, then starts one for this value.
                val previous = this.owner as ObjectRef<Any?>
                val job = previous.element as Job?
                if (job != null) {
                    // Cancelling and then joining makes the previous block finish before the new
                    // one starts, so the blocks of two values do not overlap.
                    job.cancel(ChildCancelledException())
                    job.join()
                }
                val launchScope = this.scope as CoroutineScope
                // UNDISPATCHED runs the block in the caller's thread up to its first suspension,
                // and the returned job is kept for the next value to cancel.
                previous.element = launchScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = LaunchedValueBlock(this.extra as Function2<Any?, Any?, Any?>, value, launchScope, null, 2)
                        as suspend CoroutineScope.() -> Unit
                )
            }

            1 -> {
                // A false value sets false without calling the function; a true value sets
                // whatever the function returns for the selection's first item and second value.
                val selection = this.scope as SectionState
                (this.owner as uq7).setValue(
                    if (value as Boolean) {
                        ((this.extra as on6).getValue() as Function2<Any?, Any?, Any?>).invoke(
                            selection.first(), selection.second.getValue()
                        ) as Boolean
                    } else {
                        false
                    }
                )
            }

            3 -> {
                // Tracks the active interactions and launches an update for the most recent one.
                val interaction = value as cw4
                // Add cases append the interaction, and remove cases drop the one held in their a
                // field; removing an absent element changes nothing.
                val sectionFlagLiveData = this.owner as ArrayList<Any?>
                when (interaction) {
                    is ai4 -> {
                        sectionFlagLiveData.add(interaction)
                    }

                    is bi4 -> {
                        sectionFlagLiveData.remove(interaction.a)
                    }

                    is du3 -> {
                        sectionFlagLiveData.add(interaction)
                    }

                    is eu3 -> {
                        sectionFlagLiveData.remove(interaction.a)
                    }

                    is ap7 -> {
                        sectionFlagLiveData.add(interaction)
                    }

                    is bp7 -> {
                        sectionFlagLiveData.remove(interaction.a)
                    }

                    is zo7 -> {
                        sectionFlagLiveData.remove(interaction.a)
                    }
                }

                // Runs after every value, including types no case matches; the last element, or
                // null for an empty list, goes to a newly launched block.
                val latest = sectionFlagLiveData.lastOrNull() as cw4?
                (this.scope as CoroutineScope).launch(
                    block = InteractionUpdateBlock(this.extra as mq3, latest, null, 27)
                        as suspend CoroutineScope.() -> Unit
                )
            }

            4 -> {
                // The first value seeds the accumulator; later values are combined with it.
                val accumulator = this.owner as ObjectRef<Any?>
                val current = accumulator.element
                // The identity check against NULL tells "nothing seen yet" apart from a real null
                // value.
                accumulator.element = if (current === NULL) {
                    value
                } else {
                    (this.scope as f24).w(current, value)
                }
                (this.extra as FlowCollector<Any?>).emit(accumulator.element)
            }

            // Unlike state 4, the first value is combined with what the ref already holds; with 0
            // there and an adding function, values 1 and 2 emit 1 then 3.
            5 -> {
                val accumulator = this.owner as ObjectRef<Any?>
                accumulator.element = (this.scope as d87).w(accumulator.element, value)
                (this.extra as FlowCollector<Any?>).emit(accumulator.element)
            }

            6 -> {
                // Skips values while the predicate holds, then emits every value from the first failure on.
                val downstream = this.scope as FlowCollector<Any?>
                val matched = this.owner as BooleanRef
                if (matched.element) {
                    downstream.emit(value)
                    return
                }
                if ((this.extra as suspend (Any?) -> Any?).invoke(value) as Boolean) {
                    return
                }
                // The first failing value is emitted too; with predicate x < 3, values 1, 2, 5, 1
                // emit 5 and 1.
                matched.element = true
                downstream.emit(value)
            }

            else -> {
                withContextUndispatched(
                    this.owner as CoroutineContext,
                    value,
                    this.scope as Any,
                    this.extra as suspend (Any?) -> Unit
                )
            }
        }
    }
}
