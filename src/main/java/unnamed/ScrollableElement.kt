/*
 * Modifier element that builds and updates a ScrollableNode from a scroll state, orientation,
 * enabled flag, interaction source, two callbacks and a direction. create copies every value into
 * a new node, and update copies them into an existing node. update asks the node to reset
 * pointer-input handling only when the scroll state or direction changed. equals and hashCode
 * cover the same constructor values, so an unchanged element compares equal.
 */
package unnamed

class ScrollableElement(
    val scrollState: ComposeBridgeHolder,
    val orientation: ScrollOrientation,
    val enabled: Boolean,
    val interactionSource: EventEmitter?,
    val canScroll: CoroutineScope2,
    val onDrag: CoroutineScope2,
    val reverse: Boolean
) : ModifierNodeElement<ScrollableNode>() {
    override fun create(): ScrollableNode {
        return ScrollableNode(FACTORY, enabled, interactionSource, orientation)
            .also {
                it.scrollState = scrollState
                it.canScroll = canScroll
                it.onDrag = onDrag
                it.reverseDirection = reverse
            }
    }

    override fun update(node: ScrollableNode) {
        // Changing only canScroll, onDrag, enabled, the interaction source or the orientation
        // leaves this false. The flag is passed on to updateNode.
        var resetPointerInputHandling = false
        if (node.scrollState != scrollState) {
            node.scrollState = scrollState
            resetPointerInputHandling = true
        }
        if (node.reverseDirection != reverse) {
            node.reverseDirection = reverse
            resetPointerInputHandling = true
        }
        node.canScroll = canScroll
        node.onDrag = onDrag
        node.updateNode(FACTORY, enabled, interactionSource, orientation, resetPointerInputHandling)
    }

    override fun hashCode(): Int {
        var result = scrollState.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        // This term is a constant false that equals never compares. It shifts the hash the same
        // way for every instance, so equal elements still hash equal.
        result = 31 * result + false.hashCode()
        result = 31 * result + canScroll.hashCode()
        result = 31 * result + onDrag.hashCode()
        result = 31 * result + reverse.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        // The class must match exactly, so an instance of a subclass never equals this one.
        if (other::class != ScrollableElement::class) return false

        if ((other as ScrollableElement).scrollState != scrollState) return false
        if (other.orientation != orientation) return false
        if (other.enabled != enabled) return false
        if (other.interactionSource != interactionSource) return false
        if (other.canScroll != canScroll) return false
        if (other.onDrag != onDrag) return false
        return other.reverse == reverse
    }

    companion object {
        /**
         * One shared instance is passed to every node on both create and update.
         */
        val FACTORY = EntryValueTransform(9)
    }
}
