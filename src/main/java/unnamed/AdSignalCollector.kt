/*
 * Recognises pointer gestures in one of two modes fixed by the constructor used. Click counting
 * keeps the previous press in a shared ClickState to number consecutive presses and hands them to
 * mouse or touch handlers. The moved-press mode waits for a press to travel past the touch slop
 * within the tap timeout, then focuses the click node, fires its click and swallows the rest of
 * the gesture. Focus is sought on the node's own delegates first, then among its descendants.
 */
package unnamed

/**
 * Handles pointer input in one of two modes: counting consecutive presses and dispatching
 * them to mouse or touch handlers, or reacting to a press that moves beyond the touch slop.
 */
class AdSignalCollector private constructor(
    private val variant: Int,
    private val clickState: ClickState?,
    private val mouseHandler: MouseHandler?,
    private val touchHandler: TouchHandler?,
    private val clickNode: FocusableClickNode?
) : suspend (PointerScope) -> Unit {

    /**
     * Selects variant 0, whose fields the non-null assertions in invoke rely on.
     */
    constructor(clickState: ClickState, mouseHandler: MouseHandler, touchHandler: TouchHandler?) :
            this(0, clickState, mouseHandler, touchHandler, null)

    /**
     * Selects variant 1; the click-counting fields stay null.
     */
    constructor(clickNode: FocusableClickNode) : this(1, null, null, null, clickNode)

    override suspend fun invoke(scope: PointerScope) {
        if (variant == 0) {
            scope.countClicks(clickState!!, mouseHandler!!, touchHandler)
        } else {
            scope.handleMovedPress(clickNode!!)
        }
    }

    private suspend fun PointerScope.countClicks(state: ClickState, mouseHandler: MouseHandler, touchHandler: TouchHandler?) {
        val event = SelectionGestures.awaitDown(this)
        val config = state.config as GestureConfig
        val previous = state.lastDown as PointerChange?
        val first = event.changes[0]
        // A press close in time and distance to the previous one continues the click sequence
        if (previous != null && first.uptimeMillis - previous.uptimeMillis < config.doubleTapTimeout()) {
            val slop = SlopCalculator.slopFor(config, previous.pointerType)
            if (OffsetMath.distance(OffsetMath.minus(previous.position, first.position)) < slop) {
                state.clickCount++
            } else {
                state.clickCount = 1
            }
        } else {
            state.clickCount = 1
        }
        // Stored even when the sequence restarts, so the next press is compared with this one.
        state.lastDown = first
        val isMouse = EventChecks.isMouse(event)
        // Unconsumed mouse presses with a button in mask 0x21 go to the mouse handler; other mouse
        // presses are dropped, as are touches when there is no touch handler.
        if (isMouse && (event.buttons and 0x21) != 0 && event.changes.none { it.isConsumed() }) {
            SelectionGestures.handleMouse(this, mouseHandler, state, event)
            return
        }
        if (isMouse) {
            return
        }
        if (touchHandler == null) {
            return
        }
        val clickCount = state.clickCount
        if (clickCount == 1) {
            SelectionGestures.handleSingleTap(this, touchHandler, event)
        } else {
            SelectionGestures.handleMultiTap(this, touchHandler, event, clickCount)
        }
    }

    private suspend fun PointerScope.handleMovedPress(clickNode: FocusableClickNode) {
        val down = DownGestures.awaitFirstDown(this, true, EventPass.Initial)
        // Only pointer types 3 and 4 continue; any other type ends the gesture with no effect.
        if (down.pointerType != 3 && down.pointerType != 4) {
            return
        }
        val position = down.position
        // Position packs x and y as float bits in the high and low 32 bits, while coordinates.size
        // packs width and height as integers; a press at (50, 150) on a 200x100 node is out of
        // bounds because y is not below 100.
        val x = Float.fromBits((position shr 32).toInt())
        val y = Float.fromBits((position and 0xffffffffL).toInt())
        val inBounds = x >= 0.0f && x < (coordinates.size shr 32).toInt() &&
                y >= 0.0f && y < (0xffffffffL and coordinates.size).toInt()
        // The main pass is read only when the node lacks focus and the press is outside it.
        val pass = if (!clickNode.hasFocus && !inBounds) EventPass.Main else EventPass.Initial

        // Wait until the pressed pointer moves beyond the touch slop within the tap timeout
        var event = awaitEvent(pass)
        while (true) {
            val change = event.changes.firstOrNull {
                !it.isConsumed() && PointerIds.same(it.id, down.id) && it.pressed
            }
            // Gives up once the pointer is lifted or consumed, the tap timeout has passed, or an
            // event of type 2 arrives.
            if (change == null || change.uptimeMillis - down.uptimeMillis >= viewConfig().tapTimeout() || event.eventType == 2) {
                return
            }
            if (OffsetMath.distance(OffsetMath.minus(change.position, down.position)) > viewConfig().touchSlop()) {
                if (!clickNode.hasFocus) {
                    requestFocus(clickNode)
                }
                clickNode.onClick.invoke()
                change.consume()
                break
            }
            event = awaitEvent(pass)
        }

        // Consume the rest of the gesture
        while (true) {
            // Each later change of the same pressed pointer is consumed until it lifts or is
            // consumed elsewhere.
            val next = awaitEvent(EventPass.Initial)
            val change = next.changes.firstOrNull {
                !it.isConsumed() && PointerIds.same(it.id, down.id) && it.pressed
            } ?: return
            change.consume()
        }
    }

    /**
     * Requests focus on the first focus target found on the node itself or, failing that, among its children.
     */
    private fun requestFocus(clickNode: FocusableClickNode) {
        // Walks the node and its delegate chain depth-first over nodes whose kindSet has bit
        // 0x400; a single match is entered directly, while several are pushed onto a stack and
        // popped in turn. The first FocusTarget reached gets focus and ends the method.
        var current: ModNode? = clickNode.node
        var stack: NodeVector? = null
        while (current != null) {
            if (current is FocusTarget) {
                FocusTarget.requestFocus(current)
                return
            }
            if ((current.kindSet and 0x400) != 0 && current is DelegatingModNode) {
                var delegate = current.delegate
                var matches = 0
                while (delegate != null) {
                    if ((delegate.kindSet and 0x400) != 0) {
                        matches++
                        if (matches == 1) {
                            current = delegate
                        } else {
                            if (stack == null) {
                                stack = NodeVector(arrayOfNulls<ModNode>(16))
                            }
                            if (current != null) {
                                stack.add(current)
                                current = null
                            }
                            stack.add(delegate)
                        }
                    }
                    delegate = delegate.child
                }
                if (matches == 1) {
                    continue
                }
            }
            current = NodeTraversal.pop(stack)
        }

        // Reached only when the node's own chain held no FocusTarget.
        if (!clickNode.node.isAttached) {
            StateChecks.illegalState("visitChildren called on an unattached node")
        }
        // Holds subtrees still to search, starting with the root's first child, or its children
        // when it has none.
        val branches = NodeVector(arrayOfNulls<ModNode>(16))
        val root = clickNode.node
        val firstChild = root.child
        if (firstChild == null) {
            NodeTraversal.addChildren(branches, root)
        } else {
            branches.add(firstChild)
        }
        search@ while (branches.size != 0) {
            var node: ModNode? = branches.removeAt(branches.size - 1) as ModNode
            if ((node!!.aggregateChildKindSet and 0x400) == 0) {
                NodeTraversal.addChildren(branches, node)
                continue
            }
            // Moves down the child chain to the first node with bit 0x400 and searches its
            // delegates as above, stopping the whole search on success and otherwise going on to
            // the next branch.
            while (node != null) {
                if ((node.kindSet and 0x400) != 0) {
                    var target: ModNode? = node
                    var pending: NodeVector? = null
                    while (target != null) {
                        if (target is FocusTarget) {
                            FocusTarget.requestFocus(target)
                            break@search
                        }
                        if ((target.kindSet and 0x400) != 0 && target is DelegatingModNode) {
                            var delegate = target.delegate
                            var matches = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x400) != 0) {
                                    matches++
                                    if (matches == 1) {
                                        target = delegate
                                    } else {
                                        if (pending == null) {
                                            pending = NodeVector(arrayOfNulls<ModNode>(16))
                                        }
                                        if (target != null) {
                                            pending.add(target)
                                            target = null
                                        }
                                        pending.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (matches == 1) {
                                continue
                            }
                        }
                        target = NodeTraversal.pop(pending)
                    }
                    continue@search
                }
                node = node.child
            }
        }
    }
}
