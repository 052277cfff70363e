/*
 * Computes a bitmask of kinds for modifier nodes and node elements from the interfaces they
 * implement, and runs per-kind invalidation work against each node's owner. calculateNodeKind
 * caches its results per class in maskCache. calculateAggregateKind ORs an aggregate node's own
 * kinds with those of its delegate chain. dispatchForKind splits a kind set between an aggregate
 * and its children, then dispatchForNode acts on each bit. The phase argument selects the work: 0
 * runs only for nodes that ask for auto invalidation, 1 and 2 raise or lower the tracked count,
 * and 2 also triggers measurement and view callbacks.
 */
package unnamed;

public abstract class NodeUtils {
    /**
     * Per-class cache of computed kind masks, shared by every call of calculateNodeKind.
     */
    public static final FlowCollector maskCache;

    static {
        FlowCollector sharedCache = KindCacheHolder.sharedCache;
        maskCache = new FlowCollector();
    }

    public static final void autoInvalidateUpdatedNode(ModifierNode modifierNode) {
        if (!modifierNode.isAttached) {
            DebugChecks.warn("autoInvalidateUpdatedNode called on unattached node");
        }
        // -1 has every bit set, so all of the node's kinds are dispatched. Phase 0 means
        // dispatchForNode acts only if shouldAutoInvalidate returns true.
        dispatchForKind(modifierNode, -1, 0);
    }

    public static final int calculateAggregateKind(ModifierNode modifierNode) {
        if (modifierNode instanceof AggregateNode) {
            int ownKinds = ((AggregateNode) modifierNode).ownKinds;
            ModifierNode child = ((AggregateNode) modifierNode).firstChild;
            while (child != null) {
                // Children are linked through child, and each child may itself be an aggregate, so
                // the result covers the whole delegate tree. For example, own kinds 2 with
                // children of kinds 1 and 16 gives 19.
                ownKinds |= NodeUtils.calculateAggregateKind(child);
                child = child.child;
            }
            return ownKinds;
        }
        return NodeUtils.calculateNodeKind(modifierNode);
    }

    public static final int calculateKindMask(NodeElement nodeElement) {
        // Bit 1 is always set, so the result is never 0; an element implementing only DrawElement
        // yields 1 | 32 = 33.
        int mask = (nodeElement instanceof PeriodCreator ? 2 : 0) | 1;
        if (nodeElement instanceof MarkerInterface) {
            mask |= 4;
        }
        if (nodeElement instanceof ToggleElement) {
            mask |= 8;
        }
        if (nodeElement instanceof FeedRequestState) {
            mask |= 16;
        }
        if (nodeElement instanceof DrawElement) {
            mask |= 32;
        }
        if (nodeElement instanceof LayoutElement) {
            mask |= 64;
        }
        return nodeElement instanceof AsyncProcessor ? mask | 524288 : mask;
    }

    public static final int calculateNodeKind(ModifierNode modifierNode) {
        int kindMask = modifierNode.kindMask;
        // A nonzero kindMask stored on the node takes priority over any class-based computation.
        if (kindMask != 0) {
            return kindMask;
        }
        Class cls = modifierNode.getClass();
        FlowCollector flowCollector = maskCache;
        // Keying results by class works because every test below is an instanceof check, which
        // gives the same answer for every instance of a class.
        int findIndex = flowCollector.findIndex(cls);
        if (findIndex >= 0) {
            return flowCollector.masks[findIndex];
        }
        int placementKinds = 0;
        int mask = (modifierNode instanceof LayoutAwareNode ? 2 : 0) | 1;
        if (modifierNode instanceof PointerInputNode) {
            mask |= 4;
        }
        if (modifierNode instanceof OverlayHost) {
            mask |= 8;
        }
        if (modifierNode instanceof DrawModifierNode) {
            mask |= 16;
        }
        if (modifierNode instanceof PointerNode) {
            mask |= 32;
        }
        if (modifierNode instanceof BringIntoViewNode) {
            mask |= 64;
        }
        // The two branches are exclusive, so a ClearFocusNode that is also a CompositeNode gets
        // 4194432, which is 4194304 | 128. Those are the two bits that dispatchForNode uses to
        // invalidate measurements and positioning, and that hasSpecialKind tests.
        if (modifierNode instanceof ClearFocusNode) {
            placementKinds = 4194432;
        } else if (modifierNode instanceof CompositeNode) {
            placementKinds = 128;
        }
        int kinds = placementKinds | mask;
        if (modifierNode instanceof ProvidedValueNode) {
            kinds |= 256;
        }
        // FocusTargetNode contributes bit 1024 here and bit 1048576 further down.
        if (modifierNode instanceof FocusTargetNode) {
            kinds |= 1024;
        }
        if (modifierNode instanceof PositionCallbackHolder) {
            kinds |= 2048;
        }
        if (modifierNode instanceof FocusRequesterNode) {
            kinds |= 4096;
        }
        if (modifierNode instanceof ParentDataNode) {
            kinds |= 8192;
        }
        if (modifierNode instanceof ComposeRulerHandler) {
            kinds |= 16384;
        }
        if (modifierNode instanceof SemanticsModifierNode) {
            kinds |= 32768;
        }
        if (modifierNode instanceof TraverseKey) {
            kinds |= 262144;
        }
        if (modifierNode instanceof AsyncProcessor) {
            kinds |= 524288;
        }
        if (modifierNode instanceof FocusTargetNode) {
            kinds |= 1048576;
        }
        if (modifierNode instanceof ViewCallbacks) {
            kinds |= 2097152;
        }
        if (modifierNode instanceof DelegatingNode) {
            kinds |= 8388608;
        }
        // Bit 1 is always present, so the stored value is never 0.
        flowCollector.put(kinds, cls);
        return kinds;
    }

    public static final void dispatchForKind(ModifierNode modifierNode, int kinds, int phase) {
        if (modifierNode instanceof AggregateNode) {
            AggregateNode aggregateNode = (AggregateNode) modifierNode;
            int ownKinds = aggregateNode.ownKinds;
            NodeUtils.dispatchForNode(modifierNode, ownKinds & kinds, phase);
            // The aggregate handles its own kinds itself, and only the bits it does not own are
            // passed to its children. For example, kinds -1 with ownKinds 1024 sends 1024 to the
            // aggregate and every other bit to each child.
            int remaining = kinds & (~ownKinds);
            ModifierNode child = aggregateNode.firstChild;
            while (child != null) {
                NodeUtils.dispatchForKind(child, remaining, phase);
                child = child.child;
            }
            return;
        }
        // A plain node receives only the requested kinds that are also in its kindMask.
        NodeUtils.dispatchForNode(modifierNode, modifierNode.kindMask & kinds, phase);
    }

    public static final void dispatchForNode(ModifierNode modifierNode, int kinds, int phase) {
        // Phase 0 work is skipped entirely unless the node asks for auto invalidation; phases 1
        // and 2 always run.
        if (phase != 0 || modifierNode.shouldAutoInvalidate()) {
            if ((kinds & 2) != 0 && (modifierNode instanceof LayoutAwareNode)) {
                CommonUtils.refreshState((LayoutAwareNode) modifierNode);
                // In phase 2 the measurement delegate is invalidated in addition to the state
                // refresh.
                if (phase == 2) {
                    NodeUtil.getDelegateOf(modifierNode, 2).invalidateMeasurement();
                }
            }
            // Bits 128 and 4194304 invalidate the owner's measurements and positioning in every
            // phase except 2.
            if ((kinds & 128) != 0 && phase != 2) {
                NodeUtil.getOwnerState(modifierNode).invalidateMeasurements();
            }
            if ((4194304 & kinds) != 0 && phase != 2) {
                NodeUtil.getOwnerState(modifierNode).invalidatePositioning(false);
            }
            if ((256 & kinds) != 0 && (modifierNode instanceof ProvidedValueNode)) {
                // Phase 1 raises the owner's trackedCount and phase 2 lowers it, so a node seen in
                // both phases leaves the count unchanged.
                if (phase == 1) {
                    NodeOwnerState ownerState = NodeUtil.getOwnerState(modifierNode);
                    ownerState.setTrackedCount(ownerState.trackedCount + 1);
                } else if (phase == 2) {
                    NodeOwnerState ownerState2 = NodeUtil.getOwnerState(modifierNode);
                    ownerState2.setTrackedCount(ownerState2.trackedCount - 1);
                }
                if (phase != 2) {
                    NodeOwnerState ownerState3 = NodeUtil.getOwnerState(modifierNode);
                    // Scheduling needs a nonzero count, an owner that is neither a placeholder nor
                    // detached, and no pending reattach. The owner is queued only while the count
                    // is positive, and needsReattach keeps it from being queued twice.
                    if (ownerState3.trackedCount != 0 && !ownerState3.isPlaceholder() && !ownerState3.isDetached() && !ownerState3.needsReattach) {
                        TextInputService owner = (TextInputService) OwnerProvider.ownerOf(ownerState3);
                        DispatchHolder pending = (DispatchHolder) owner.layoutScheduler.queueHolder;
                        if (ownerState3.trackedCount > 0) {
                            ((HandlerList) pending.target).add(ownerState3);
                            ownerState3.needsReattach = true;
                        }
                        // scheduleLayout runs even when the count is negative and nothing was
                        // queued.
                        owner.scheduleLayout(null);
                    }
                }
            }
            if ((kinds & 4) != 0 && (modifierNode instanceof PointerInputNode)) {
                Logger3.recordNodeUse((PointerInputNode) modifierNode);
            }
            if ((kinds & 8) != 0 && (modifierNode instanceof OverlayHost)) {
                NodeUtil.getOwnerState(modifierNode).semanticsInvalidated = true;
            }
            if ((kinds & 64) != 0 && (modifierNode instanceof BringIntoViewNode)) {
                PassDelegates passDelegates = NodeUtil.getOwnerState((BringIntoViewNode) modifierNode).passDelegates;
                passDelegates.measurePass.parentDataDirty = true;
                LookaheadPassState lookaheadPass = passDelegates.lookaheadPass;
                if (lookaheadPass != null) {
                    lookaheadPass.parentDataDirty = true;
                }
            }
            if ((kinds & 2048) != 0 && (modifierNode instanceof PositionCallbackHolder)) {
                PositionCallbackHolder callbackHolder = (PositionCallbackHolder) modifierNode;
                // lastResult is cleared first so a value left by an earlier applyCallback is not
                // taken as this call's result. A non-null value after the call starts the
                // focus-target walk.
                CallbackSlot.lastResult = null;
                callbackHolder.applyCallback(CallbackSlot.callback);
                if (CallbackSlot.lastResult != null) {
                    ModifierNode holderNode = (ModifierNode) callbackHolder;
                    if (!holderNode.head.isAttached) {
                        DebugChecks.warn("visitChildren called on an unattached node");
                    }
                    // Depth-first walk using an explicit stack. It starts from the head's child,
                    // or from the head's children when the head has no child.
                    HandlerList handlerList = new HandlerList(new ModifierNode[16]);
                    ModifierNode head = holderNode.head;
                    ModifierNode child = head.child;
                    if (child == null) {
                        NodeUtil.addNodeChildren(handlerList, head);
                    } else {
                        handlerList.add(child);
                    }
                    while (true) {
                        int size = handlerList.size;
                        if (size == 0) {
                            break;
                        }
                        size--;
                        ModifierNode modifierNode3 = (ModifierNode) handlerList.removeAt(size);
                        // When no node in this chain has bit 1024 in aggregateMask, the chain is
                        // skipped and only its children are pushed.
                        if ((modifierNode3.aggregateMask & 1024) == 0) {
                            NodeUtil.addNodeChildren(handlerList, modifierNode3);
                            continue;
                        }
                        // Walks the chain to the first node that has bit 1024. After handling it
                        // the loop breaks, so nothing below that node is pushed.
                        for (; modifierNode3 != null; modifierNode3 = modifierNode3.child) {
                            if ((modifierNode3.kindMask & 1024) != 0) {
                                HandlerList pendingNodes = null;
                                while (modifierNode3 != null) {
                                    // Focus targets are registered with the focus owner, and
                                    // scheduleInvalidation runs only when add reports the target
                                    // as newly added.
                                    if (modifierNode3 instanceof FocusTargetNode) {
                                        FocusTargetNode focusTargetNode = (FocusTargetNode) modifierNode3;
                                        FocusStateImpl focusState = ((FocusManagerImpl) ((TextInputService) NodeUtil.getOwnerOf(focusTargetNode)).getFocusOwner()).focusState;
                                        if (focusState.focusTargets.add(focusTargetNode)) {
                                            focusState.scheduleInvalidation();
                                        }
                                    } else if ((modifierNode3.kindMask & 1024) != 0 && modifierNode3 instanceof AggregateNode) {
                                        ModifierNode delegate = ((AggregateNode) modifierNode3).firstChild;
                                        int matches = 0;
                                        for (; delegate != null; delegate = delegate.child) {
                                            if ((delegate.kindMask & 1024) != 0) {
                                                if (++matches == 1) {
                                                    modifierNode3 = delegate;
                                                } else {
                                                    if (pendingNodes == null) {
                                                        pendingNodes = new HandlerList(new ModifierNode[16]);
                                                    }
                                                    if (modifierNode3 != null) {
                                                        pendingNodes.add(modifierNode3);
                                                        modifierNode3 = null;
                                                    }
                                                    pendingNodes.add(delegate);
                                                }
                                            }
                                        }
                                        if (matches == 1) {
                                            continue;
                                        }
                                    }
                                    // Takes the next collected delegate, and the inner loop ends
                                    // once this yields null.
                                    modifierNode3 = NodeUtil.removeLastNode(pendingNodes);
                                }
                                break;
                            }
                        }
                    }
                }
            }
            if ((kinds & 4096) != 0 && (modifierNode instanceof FocusRequesterNode)) {
                FocusRequesterNode focusRequesterNode = (FocusRequesterNode) modifierNode;
                FocusStateImpl focusState = ((FocusManagerImpl) ((TextInputService) NodeUtil.getOwnerOf(focusRequesterNode)).getFocusOwner()).focusState;
                // Same rule as for focus targets: only a newly added requester schedules
                // invalidation.
                if (focusState.focusRequesters.add(focusRequesterNode)) {
                    focusState.scheduleInvalidation();
                }
            }
            // View callbacks are told to invalidate only in phase 2.
            if ((kinds & 2097152) != 0 && (modifierNode instanceof ViewCallbacks) && phase == 2) {
                ((ViewCallbacks) modifierNode).onInvalidate();
            }
        }
    }

    public static final boolean hasSpecialKind(int kinds) {
        // True when bit 128 or bit 4194304 is set; for example, 4194432 gives true and 1024 gives
        // false.
        if ((kinds & 128) == 0) {
            if ((kinds & 4194304) == 0) {
                return false;
            }
        }
        return true;
    }
}
