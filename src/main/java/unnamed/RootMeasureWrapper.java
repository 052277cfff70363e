/*
 * Innermost layout coordinator of a layout node. It measures the node's children with the node's
 * measure policy, places itself, answers intrinsic-size and alignment-line queries, and routes hit
 * tests to the children. A cached-measure delegate is created up front only when the node has a
 * lookahead root; otherwise ensureCachedMeasure creates it later. Once the delegate exists,
 * alignment lines are read from it.
 */
package unnamed;

public final class RootMeasureWrapper extends SectionDescriptor {

    /**
     * Shared paint built once in the static block: gray color, stroke width 1, style 1.
     */
    public static final ShaderProgram DEFAULT_PAINT;

    public final MeasureScopeNode measureScope;

    public CachedMeasureDelegate cachedMeasure;

    static {
        ShaderProgram shaderProgram = FlowUtils.createPaint();
        int defaultIndex = ColorConstants.DEFAULT_INDEX;
        shaderProgram.setColor2(ColorConstants.GRAY);
        shaderProgram.setStrokeWidth2(1.0f);
        shaderProgram.setStyle2(1);
        DEFAULT_PAINT = shaderProgram;
    }

    public RootMeasureWrapper(LayoutTreeNode layoutTreeNode) {
        super(layoutTreeNode);
        MeasureScopeNode scopeNode = new MeasureScopeNode();
        // The scope node starts with an empty kind set and points back to this coordinator.
        scopeNode.kindSet = 0;
        this.measureScope = scopeNode;
        this.measureScope.coordinator = this;
        this.cachedMeasure = layoutTreeNode.lookaheadRoot != null ? new CachedMeasureDelegate(this) : null;
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        // All four intrinsic queries follow this pattern. The node's lazily obtained policy
        // receives the node's inner coordinator, its child measurables and the given size, and
        // that value is returned unchanged.
        IntrinsicsPolicy intrinsicsPolicy = this.layoutNode.getIntrinsicsPolicy();
        IntrinsicMeasurePolicy layoutNodeCachedValues = intrinsicsPolicy.getLazyValue();
        LayoutTreeNode node = (LayoutTreeNode) intrinsicsPolicy.node;
        return layoutNodeCachedValues.minIntrinsicWidth((SectionDescriptor) node.nodes.innerCoordinator, node.getChildMeasurables(), height);
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        IntrinsicsPolicy intrinsicsPolicy = this.layoutNode.getIntrinsicsPolicy();
        IntrinsicMeasurePolicy layoutNodeCachedValues = intrinsicsPolicy.getLazyValue();
        LayoutTreeNode node = (LayoutTreeNode) intrinsicsPolicy.node;
        return layoutNodeCachedValues.minIntrinsicHeight((SectionDescriptor) node.nodes.innerCoordinator, node.getChildMeasurables(), width);
    }

    @Override
    public final Placeable2 remeasure(long constraints) {
        // Constraints are recorded before the policy runs.
        setMeasurementConstraints(constraints);
        LayoutTreeNode layoutTreeNode = this.layoutNode;
        MutableVectorList children = layoutTreeNode.getChildren();
        Object[] objArr = children.content;
        int size = children.size;
        // Resets every child's measuredByParent to NotUsed before measuring, so markings from an
        // earlier pass do not carry over.
        for (int i = 0; i < size; i++) {
            ((LayoutTreeNode) objArr[i]).layoutDelegate.measurePassDelegate.measuredByParent = UsageByParent.NotUsed;
        }
        // The policy's result becomes this coordinator's measure result, then onMeasured runs. The
        // coordinator itself is returned as the placeable.
        setMeasureResult(layoutTreeNode.measurePolicy.measure(this, layoutTreeNode.getChildMeasurables(), constraints));
        onMeasured();
        return this;
    }

    @Override
    public final void ensureCachedMeasure() {
        if (this.cachedMeasure == null) {
            this.cachedMeasure = new CachedMeasureDelegate(this);
        }
    }

    @Override
    public final MeasureDelegate getCachedMeasure() {
        return this.cachedMeasure;
    }

    @Override
    public final ModifierNode getMeasureScopeNode() {
        return this.measureScope;
    }

    @Override
    public final void placeAt(long pointerPosition, float zIndex, ActionHandler3 block) {
        placeSelf(pointerPosition, zIndex, block);
        // A shallow placement places only this coordinator and skips notifying the measure-pass
        // delegate.
        if (isShallowPlacing) {
            return;
        }
        this.layoutNode.layoutDelegate.measurePassDelegate.onNodePlaced();
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        IntrinsicsPolicy intrinsicsPolicy = this.layoutNode.getIntrinsicsPolicy();
        IntrinsicMeasurePolicy layoutNodeCachedValues = intrinsicsPolicy.getLazyValue();
        LayoutTreeNode node = (LayoutTreeNode) intrinsicsPolicy.node;
        return layoutNodeCachedValues.maxIntrinsicWidth((SectionDescriptor) node.nodes.innerCoordinator, node.getChildMeasurables(), height);
    }

    @Override
    public final void hitTestChildren(HitTestSource hitTestSource, long pointerPosition, HitTestResult hitTestResult, int constraints, boolean isTouchEvent) {
        LayoutTreeNode layoutTreeNode = this.layoutNode;
        // Children are searched only if the source allows it and either the pointer is inside the
        // layer bounds or, with constraints equal to 1, it lies within a finite distance of the
        // minimum touch target. In that second case, isTouchEvent is switched off for the
        // children.
        boolean shouldHitChildren = hitTestSource.shouldHitTestChildren(layoutTreeNode);
        int hitChildren = 0;
        if (shouldHitChildren) {
            if (!withinLayerBounds(pointerPosition)) {
                // the distance to the minimum touch target is a finite number
                if (constraints == 1 && (Float.floatToRawIntBits(distanceInMinimumTouchTarget(pointerPosition, getMinimumTouchTargetSize())) & 0x7fffffff) < 2139095040) {
                    isTouchEvent = false;
                    hitChildren = 1;
                }
            } else {
                hitChildren = 1;
            }
        }
        if (hitChildren != 0) {
            // hitDepth is saved here and restored after the loop, so child hit tests leave this
            // level's depth unchanged.
            int length = hitTestResult.hitDepth;
            MutableVectorList children = layoutTreeNode.getZSortedChildren();
            Object[] objArr = children.content;
            // Children are visited from the top of the z-order down, and unplaced children are
            // skipped.
            for (int i = children.size - 1; i >= 0; i--) {
                LayoutTreeNode child = (LayoutTreeNode) objArr[i];
                if (child.isPlaced()) {
                    hitTestSource.childHitTest(child, pointerPosition, hitTestResult, constraints, isTouchEvent);
                    long distance = hitTestResult.findBestHitDistance();
                    // The search stops at the first direct in-layer hit (negative distance and not
                    // merely within expanded bounds), unless the source chooses to intercept
                    // out-of-bounds child events.
                    if (DistanceAndInLayer.getDistance(distance) < 0.0f && DistanceAndInLayer.isInLayer(distance) && !DistanceAndInLayer.isInExpandedBounds(distance) && !hitTestSource.interceptOutOfBoundsChildEvents(hitTestResult, child)) {
                        break;
                    }
                }
            }
            hitTestResult.hitDepth = length;
            return;
        }
    }

    @Override
    public final int calculateAlignmentLine(AlignmentLine alignmentLine) {
        CachedMeasureDelegate cachedMeasure = this.cachedMeasure;
        // When a cached measure delegate exists, the answer comes from it.
        if (cachedMeasure != null) {
            return cachedMeasure.calculateAlignmentLine(alignmentLine);
        }
        PlaceableDelegate placeableDelegate = this.layoutNode.layoutDelegate.measurePassDelegate;
        DependencyTracker dependencyTracker = placeableDelegate.dependencyTracker;
        // If the parent did not place the node, a query during Measuring marks padding dirty and,
        // when the tracker is valid, requests both remeasure and relayout. In any other state,
        // margin is marked dirty instead.
        if (!placeableDelegate.placedByParent) {
            if (placeableDelegate.layoutDelegate.layoutState == LayoutState.Measuring) {
                dependencyTracker.paddingDirty = true;
                if (dependencyTracker.valid) {
                    placeableDelegate.remeasureNeeded = true;
                    placeableDelegate.relayoutNeeded = true;
                }
            } else {
                dependencyTracker.marginDirty = true;
            }
        }
        InnerCoordinator innerCoordinator = placeableDelegate.getInnerCoordinator();
        boolean z = innerCoordinator.placingForAlignment;
        // placingForAlignment is forced on while children are laid out, then restored to its
        // previous value, so a nested query does not lose the caller's setting.
        innerCoordinator.placingForAlignment = true;
        placeableDelegate.layoutChildren();
        innerCoordinator.placingForAlignment = z;
        // A line that is not present yields Integer.MIN_VALUE.
        Integer num = (Integer) dependencyTracker.values.get(alignmentLine);
        if (num != null) {
            return num;
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public final int maxIntrinsicHeight(int width) {
        IntrinsicsPolicy intrinsicsPolicy = this.layoutNode.getIntrinsicsPolicy();
        IntrinsicMeasurePolicy layoutNodeCachedValues = intrinsicsPolicy.getLazyValue();
        LayoutTreeNode node = (LayoutTreeNode) intrinsicsPolicy.node;
        return layoutNodeCachedValues.maxIntrinsicHeight((SectionDescriptor) node.nodes.innerCoordinator, node.getChildMeasurables(), width);
    }
}
