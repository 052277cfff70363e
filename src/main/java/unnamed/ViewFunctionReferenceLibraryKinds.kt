/*
 * Library code that the original build merged into ViewFunctionReference (Compose focus pinning and focusable
 * node interactions, a kotlinx.serialization unmarked-null check, kotlin-reflect value ordering). Left out of the
 * build because it needs the libraries' internals; nothing in the app constructs these kinds.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

object ViewFunctionReferenceLibraryKinds {
    fun kind5(receiver: Any?, p1: Any?, p2: Any?): Any? = run {
val previous = p1 as FocusState
val current = p2 as FocusState
val node = receiver as FocusPinningNode
// Detached nodes ignore focus events, and only real transitions act, so a repeated focused state
// does not pin twice.
if (node.isAttached) {
    val focused = current.isFocused
    if (focused != previous.isFocused) {
        if (focused) {
            // Pin the item while it holds focus
            val ref = Ref.ObjectRef<PinnableItem?>()
            // ref starts null; if the observed block stores no item in it, pinnedItem becomes null
            // and nothing is pinned.
            NodeObservers.observeReads(node, ReadObserverBlock(ref, node, 26))
            node.pinnedItem = ref.element?.also { it.pin() }
        } else {
            node.pinnedItem?.release()
            node.pinnedItem = null
        }
    }
}
Unit
			}

    fun kind6(receiver: Any?, p1: Any?, p2: Any?): Any? = run {
val previous = p1 as FocusState
val current = p2 as FocusState
val node = receiver as FocusableNode
if (node.isAttached) {
    val focused = current.isFocused
    if (focused != previous.isFocused) {
        // The listener hears the change before pinning, bounds and interactions are updated.
        node.onFocusChange?.accept(focused)
        if (focused) {
            // UNDISPATCHED runs the block at once in the current thread, up to its first
            // suspension.
            node.coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = NodeLaunchBlock(5, null, node))
            val ref = Ref.ObjectRef<PinnableItem?>()
            NodeObservers.observeReads(node, ReadObserverBlock(ref, node, 28))
            node.pinnedItem = ref.element?.also { it.pin() }
            val boundsObserver = node.boundsObserver
            // On gaining focus, bounds are updated only while the observer's node is attached; on
            // losing focus they always are.
            if (boundsObserver != null && boundsObserver.node.isAttached) {
                node.updateFocusedBounds()
            }
        } else {
            node.pinnedItem?.release()
            node.pinnedItem = null
            node.updateFocusedBounds()
        }
        NodeInvalidation.invalidate(node)
        // Replace the current focus interaction on the interaction source
        val interactionSource = node.interactionSource
        if (interactionSource != null) {
            val focusInteraction = node.focusInteraction
            if (focused) {
                // An open focus interaction is closed with an Unfocus before a new one starts, so
                // the source never holds two open focus interactions.
                if (focusInteraction != null) {
                    node.emitInteraction(interactionSource, UnfocusInteraction(focusInteraction))
                    node.focusInteraction = null
                }
                val newInteraction = FocusInteraction()
                node.emitInteraction(interactionSource, newInteraction)
                node.focusInteraction = newInteraction
            } else if (focusInteraction != null) {
                node.emitInteraction(interactionSource, UnfocusInteraction(focusInteraction))
                node.focusInteraction = null
            }
        }
    }
}
Unit
			}

    fun kind12(receiver: Any?, p1: Any?, p2: Any?): Any? = run {
val descriptor = p1 as SerialDescriptor
val index = (p2 as Number).toInt()

// An optional element never counts as an unmarked null. Otherwise the element's own nullability
// decides: a required String? element gives true. The result is both stored and returned.
val unmarkedNull =
	if (descriptor.isElementOptional(index)) false else descriptor.getElementDescriptor(index).isNullable
(receiver as NodeUtil).unmarkedNull = unmarkedNull
unmarkedNull
			}

    fun kind19(receiver: Any?, p1: Any?, p2: Any?): Any? = run {
val first = p1 as OrderedValue
val second = p2 as OrderedValue
receiver as OrderedValueComparer
// Strictly before: the first precedes the second but not the other way round
val ordering = OrderingRules.standard
// If each value precedes the other, the result is false.
ordering.precedes(first, second) && !ordering.precedes(second, first)
			}

    fun otherKinds(receiver: Any?, p1: Any?, p2: Any?): Any? = run {
// Any kind above 19, or a negative kind, ends here and delegates to the receiver's compare.
val first = p1 as OrderedValue
val second = p2 as OrderedValue
(receiver as ValueOrdering).compare(first, second)
			}
}
