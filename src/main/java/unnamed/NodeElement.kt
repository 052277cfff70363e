/*
 * Describes a scroll node as a value. equals and hashCode compare its settings, create builds a
 * fresh ScrollNode from them, and update copies them onto an existing node. Two elements with
 * equal settings are interchangeable.
 */
package unnamed

/**
 * All eight settings are read-only and set once through the constructor.
 */
private class NodeElement(
    @JvmField val target: ScrollTarget?,
    @JvmField val clamp: ScrollClamp?,
    @JvmField val flingConfig: FlingConfig?,
    @JvmField val eventEmitter: EventEmitter?,
    @JvmField val orientation: ScrollOrientation,
    @JvmField val state: ScrollStateHolder,
    @JvmField val reverseScrolling: Boolean,
    @JvmField val enabled: Boolean
) : ElementSpec<ScrollNode>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares all eight fields. Nullable ones count as equal when both are null.
        if (other == null || NodeElement::class.java != other.javaClass) return false
        other as NodeElement
        return state == other.state &&
            orientation == other.orientation &&
            reverseScrolling == other.reverseScrolling &&
            flingConfig == other.flingConfig &&
            eventEmitter == other.eventEmitter &&
            clamp == other.clamp &&
            enabled == other.enabled &&
            target == other.target
    }

    /**
     * Each field is copied onto the new node one by one, so a node built here starts with the same
     * settings update would give it.
     */
    override fun create() =
        ScrollNode().also {
            it.state = state
            it.orientation = orientation
            it.reverseScrolling = reverseScrolling
            it.flingConfig = flingConfig
            it.eventEmitter = eventEmitter
            it.clamp = clamp
            it.enabled = enabled
            it.target = target
        }

    override fun update(node: ScrollNode) {
        // Passes all eight settings in one call, with enabled placed before reverseScrolling in
        // the argument order.
        node.update(target, clamp, flingConfig, eventEmitter, orientation, state, enabled, reverseScrolling)
    }

    /**
     * A 31-based hash over the same fields equals uses, so equal elements always hash alike. The
     * constant term adds the same amount for every element and changes no comparison.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + reverseScrolling.hashCode()
        // A fixed false flag also takes part in the hash.
        result = 31 * result + false.hashCode()
        result = 31 * result + (flingConfig?.hashCode() ?: 0)
        result = 31 * result + (eventEmitter?.hashCode() ?: 0)
        result = 31 * result + (clamp?.hashCode() ?: 0)
        result = 31 * result + enabled.hashCode()
        result = 31 * result + (target?.hashCode() ?: 0)
        return result
    }
}
