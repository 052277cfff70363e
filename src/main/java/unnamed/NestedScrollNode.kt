/*
 * Chains nested scroll and fling callbacks through a tree of NestedScrollNode instances, combining
 * the nearest ancestor node's answer with this node's own parentConnection. In the pre phases the
 * ancestor is asked first and the connection gets what is left. In the post phases the connection
 * goes first and the ancestor gets the remainder. A NestedScrollNodeState, which may be shared
 * between nodes, records the node that currently owns it and that node's coroutine scope. onAttach
 * claims the state, and onDetach remembers the ancestor it found and releases the state only if
 * this node still owns it.
 */
package unnamed

/**
 * Delegates pre scroll and post scroll calls to [parentConnection] and aggregate it with [parentNode] results if any
 */
class NestedScrollNode(
    var parentConnection: NestedScrollConnection,
    state: NestedScrollNodeState?
) : ModifierNode(),
    TraverseKey,
    NestedScrollConnection {
    /**
     * Set only in onDetach and cleared in onAttach, so it is non-null only while detached;
     * onPostFling reads it then because findParentNode returns null for a detached node.
     */
    var parentNode: NestedScrollNode? = null

    /**
     * With no state passed in, the node gets a fresh one of its own.
     */
    var state: NestedScrollNodeState = state ?: NestedScrollNodeState()

    override val traverseKey: Any = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

    override fun onAttach() {
        state.node = this@NestedScrollNode
        state.parentNode = null
        parentNode = null
        // The lambda defers the ancestor walk in nestedCoroutineScope until the state asks for it,
        // so the scope reflects the tree at that moment and not at attach time.
        state.createState = { nestedCoroutineScope }
        state.coroutineScope = coroutineScope
    }

    override fun onDetach() {
        var found: TraverseKey? = null
        // Remember the nearest ancestor with the same traverse key
        traverseAncestors(this) { ancestor ->
            found = ancestor
            // Returning false stops the traversal after the first match.
            false
        }
        parentNode = found as NestedScrollNode?
        state.parentNode = parentNode

        // The state can be shared, so another node may already have claimed it; clearing it here
        // unconditionally would strip that node's scope.
        if (state.node === this@NestedScrollNode) {
            state.node = null
            state.coroutineScope = null
            state.createState = { null }
        }
    }

    /**
     * Worked case: available (10, 10), and the ancestor consumes (4, 0), so the connection sees
     * (6, 10); if it takes (0, 5), the result is (4, 5). With no ancestor, the ancestor's share
     * counts as nothing consumed.
     */
    override fun onPreScroll(source: NestedScrollSource, available: Offset): Offset {
        val parentNode = this.findParentNode()
        val consumedByParent = parentNode?.onPreScroll(source, available) ?: Offset(0L)

        val otherConsumed = parentConnection.onPreScroll(
            source,
            available - consumedByParent
        )

        return consumedByParent + otherConsumed
    }

    override fun onPostScroll(
        source: NestedScrollSource,
        consumed: Offset,
        available: Offset
    ): Offset {
        val otherConsumed = parentConnection.onPostScroll(source, consumed, available)
        val parentNode = this.findParentNode()
        // The ancestor sees the consumed amount increased, and the available amount reduced, by
        // what the connection just took.
        val consumedByParent = parentNode?.onPostScroll(
            source,
            consumed + otherConsumed,
            available - otherConsumed
        ) ?: Offset(0L)

        return otherConsumed + consumedByParent
    }

    /**
     * Same order as onPreScroll: the ancestor takes its share first, then the connection works on
     * the remaining velocity.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        val parentNode = this.findParentNode()

        val consumedByParent = parentNode?.onPreFling(available) ?: Velocity(0L)
        val otherConsumed = parentConnection.onPreFling(available - consumedByParent)

        return consumedByParent + otherConsumed
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val otherConsumed = parentConnection.onPostFling(consumed, available)
        // A detached node falls back to the parent remembered on detach
        val parentNode = if (isAttached) this.findParentNode() else this.parentNode
        val consumedByParent = parentNode?.onPostFling(
            consumed + otherConsumed,
            available - otherConsumed
        ) ?: Velocity(0L)
        return otherConsumed + consumedByParent
    }

    /**
     * Returns null for a detached node, and throws if the underlying node is not attached.
     */
    fun findParentNode(): NestedScrollNode? {
        if (!isAttached) return null

        if (!node.isAttached) {
            throwIllegalStateException("visitAncestors called on an unattached node")
        }
        // Walk up the ancestors, 0x40000 being the nested scroll node kind
        var current: ModifierNode? = node.parent
        var layoutNode: LayoutNode? = requireLayoutNode()
        while (layoutNode != null) {
            // The aggregate kind bits on the head let a whole layout node be skipped when nothing
            // in it carries the bit.
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x40000) != 0) {
                        var candidate: ModifierNode? = current
                        var stack: MutableVector<ModifierNode>? = null
                        while (candidate != null) {
                            // An exact class match excludes subclasses, even when they share the
                            // traverse key.
                            if (candidate is TraverseKey &&
                                traverseKey == candidate.traverseKey &&
                                NestedScrollNode::class.java == candidate.javaClass
                            ) {
                                return candidate as NestedScrollNode
                            }
                            // Delegates carrying the bit are expanded. A single one is followed
                            // directly, and when there are several, all of them go onto the stack.
                            if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNode) {
                                var delegate = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // With exactly one matching delegate, it becomes the next
                                // candidate without popping the stack.
                                if (count == 1) continue
                            }
                            candidate = stack.pop()
                        }
                    }
                    current = current.parent
                }
            }
            layoutNode = layoutNode.parent
            // The walk resumes in the parent layout node from its last modifier node.
            current = layoutNode?.nodes?.tail
        }
        return null
    }

    /**
     * Recurses upward, so an active scope higher in the chain wins over this node's own. Otherwise
     * it falls back to the state's scope and fails if none was set by attach.
     */
    val nestedCoroutineScope: CoroutineScope
        get() {
            val parentScope = findParentNode()?.nestedCoroutineScope
            if (parentScope?.isActive == true) return parentScope
            return state.coroutineScope ?: error(
                "in order to access nested coroutine scope you need to attach dispatcher to the " +
                    "`Modifier.nestedScroll` first."
            )
        }
}
