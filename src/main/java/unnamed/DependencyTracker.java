/*
 * Gathers line positions for a LayoutNode and tracks which nodes depend on them. collectLine walks
 * from a child block up to the owner's inner block, transforming a packed float position at each
 * step, then merges the rounded result into lineValues; recalculate rebuilds that map from the
 * children plus the inner block's own lines. The used flags record where the values are read,
 * requestParentRelayout turns them into measure or layout requests up the ancestor chain, and
 * updateQueryOwner keeps queryOwner pointing at the nearest node whose tracker reports a usage.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DependencyTracker {
    public final LayoutNode owner;
    /**
     * Starts true so the first use triggers a rebuild; recalculate clears it and
     * requestParentRelayout sets it again.
     */
    public boolean dirty;
    public boolean usedInParentMeasure;
    public boolean previouslyUsedInParentLayout;
    public boolean usedInParentLayout;
    public boolean usedInOwnMeasure;
    public boolean usedInOwnLayout;
    /**
     * Maps each PropertyKey to its merged integer position; emptied and rebuilt by recalculate,
     * added to by collectLine.
     */
    public final HashMap lineValues;
    public LayoutNode queryOwner;
    /**
     * 0 selects measure results and layer-transformed positions; any other value selects the
     * lookahead delegate's results and offsets.
     */
    public final byte mode;

    public DependencyTracker(LayoutNode layoutNode, byte mode) {
        this.mode = mode;
        this.owner = layoutNode;
        this.dirty = true;
        this.lineValues = new HashMap();
    }

    /**
     * Takes integer position i on the given block, carries it up through each ancestor block until
     * the owner's inner block, then rounds one coordinate and stores or merges it under
     * propertyKey. The inner block must be an ancestor of the starting block for the walk to end.
     */
    public final void collectLine(PropertyKey propertyKey, int i, SectionDescriptor layoutNodeBlock) {
        float start = i;
        // Both coordinates packed as float bits into one long (x high, y low).
        long position = ((long) Float.floatToRawIntBits(start) << 32) | (Float.floatToRawIntBits(start) & 0xffffffffL);
        // Each pass applies the current block's transform and then steps to its parent; a parent
        // that defines the same key replaces the position, in both coordinates, with its own value
        // before its transform is applied on the next pass.
        while (true) {
            switch (this.mode) {
                case 0: {
                    Layer layer = layoutNodeBlock.layer;
                    if (layer != null) {
                        LayerImpl layerImpl = (LayerImpl) layer;
                        float[] matrix = layerImpl.getMatrix();
                        // An identity layer leaves the point unchanged, so the matrix mapping is
                        // skipped.
                        if (!layerImpl.isIdentity) {
                            position = MatrixMath.mapPoint(position, matrix);
                        }
                    }
                    position = OffsetMath.offset(position, layoutNodeBlock.position);
                    break;
                }
                default: {
                    // Integer offset converted to a packed float pair before adding.
                    long offset = layoutNodeBlock.getLookaheadDelegate().position;
                    // The long holds two ints; casting the shifted and masked halves back to int
                    // restores their signs, e.g. high 3 and low -2 become the floats 3.0 and -2.0.
                    float x = (int) (offset >> 32);
                    float y = (int) (offset & 0xffffffffL);
                    long packed = ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
                    position = PointMath.plus(packed, position);
                    break;
                }
            }
            layoutNodeBlock = layoutNodeBlock.parent;
            // Reaching the owner's inner block ends the walk without applying that block's own
            // transform.
            if (layoutNodeBlock.equals(this.owner.getInnerBlock())) {
                break;
            } else if (getLines(layoutNodeBlock).containsKey(propertyKey)) {
                float value = getLineValue(layoutNodeBlock, propertyKey);
                position = ((long) Float.floatToRawIntBits(value) << 32) | (Float.floatToRawIntBits(value) & 0xffffffffL);
            }
        }
        float f;
        // A horizontal line takes y, the low packed float; a vertical one takes x, the high one.
        if (propertyKey instanceof HorizontalAlignmentLine) {
            f = Float.intBitsToFloat((int) (position & 4294967295L));
        } else {
            f = Float.intBitsToFloat((int) (position >> 32));
        }
        // Rounds half up, e.g. 12.5 becomes 13 and -12.5 becomes -12.
        int round = Math.round(f);
        HashMap hashMap = this.lineValues;
        // A key already collected, for example from another child, is combined with the new value
        // through the key's merger instead of being overwritten: previous 10 and new 13 store
        // whatever merger(10, 13) returns.
        if (hashMap.containsKey(propertyKey)) {
            int previous = ((Number) MapHelpers.getOrThrow(propertyKey, hashMap)).intValue();
            PropertyKey defaultKey = KeyDefaults.DEFAULT;
            round = ((Number) propertyKey.merger.invoke(previous, round)).intValue();
        }
        hashMap.put(propertyKey, round);
    }

    public final Map getLines(SectionDescriptor layoutNodeBlock) {
        switch (this.mode) {
            case 0:
                return layoutNodeBlock.getMeasureResult().getLineMap();
            default:
                return layoutNodeBlock.getLookaheadDelegate().getLookaheadResult().getLineMap();
        }
    }

    public final int getLineValue(SectionDescriptor layoutNodeBlock, PropertyKey propertyKey) {
        int value;
        switch (this.mode) {
            case 0:
                return layoutNodeBlock.getLinePosition(propertyKey);
            default:
                MeasureDelegate delegate = layoutNodeBlock.getLookaheadDelegate();
                value = delegate.getLookaheadLinePosition(propertyKey);
                break;
        }
        return value;
    }

    /**
     * True when any parent or own measure or layout flag is set; previouslyUsedInParentLayout is
     * not counted.
     */
    public final boolean hasUsage() {
        return this.usedInParentMeasure || this.usedInParentLayout || this.usedInOwnMeasure || this.usedInOwnLayout;
    }

    /**
     * Refreshes queryOwner first, so the answer reflects the current usage flags.
     */
    public final boolean hasQueryOwner() {
        updateQueryOwner();
        if (this.queryOwner != null) {
            return true;
        }
        return false;
    }

    /**
     * Picks the owner itself when it has usage, otherwise the parent's queryOwner if that node
     * still has usage. If neither holds and the stored owner has lost its usage, that owner's
     * parent tracker is refreshed and its queryOwner adopted, which may be null. With no parent,
     * or no stale stored owner, the field is left unchanged.
     */
    public final void updateQueryOwner() {
        LayoutNode layoutNode;
        boolean used = hasUsage();
        LayoutNode layoutNode2 = this.owner;
        if (used) {
            layoutNode = layoutNode2;
        } else {
            LayoutNode parentNode = layoutNode2.getParentNode();
            if (parentNode == null) {
                return;
            }
            layoutNode = parentNode.getTracker().queryOwner;
            if (layoutNode == null || !layoutNode.getTracker().hasUsage()) {
                LayoutNode layoutNode3 = this.queryOwner;
                if (layoutNode3 != null && !layoutNode3.getTracker().hasUsage()) {
                    LayoutNode parentOfPrevious = layoutNode3.getParentNode();
                    if (parentOfPrevious != null) {
                        DependencyTracker tracker = parentOfPrevious.getTracker();
                        if (tracker != null) {
                            tracker.updateQueryOwner();
                        }
                    }
                    LayoutNode parentAfterUpdate = layoutNode3.getParentNode();
                    if (parentAfterUpdate != null) {
                        DependencyTracker tracker2 = parentAfterUpdate.getTracker();
                        if (tracker2 != null) {
                            layoutNode = tracker2.queryOwner;
                        } else {
                            layoutNode = null;
                        }
                    } else {
                        layoutNode = null;
                    }
                } else {
                    return;
                }
            }
        }
        this.queryOwner = layoutNode;
    }

    /**
     * Marks this tracker dirty, asks the parent and then the owner to remeasure or relayout
     * according to the flags, then repeats on the parent's tracker, so every ancestor up to the
     * root ends up dirty.
     */
    public final void requestParentRelayout() {
        this.dirty = true;
        LayoutNode layoutNode = this.owner;
        LayoutNode parentNode = layoutNode.getParentNode();
        if (parentNode == null) {
            return;
        }
        // A parent measure invalidation is requested instead of, not in addition to, a parent
        // layout request.
        if (this.usedInParentMeasure) {
            parentNode.invalidateMeasure();
        } else if (this.usedInParentLayout || this.previouslyUsedInParentLayout) {
            parentNode.requestLayout();
        }
        if (this.usedInOwnMeasure) {
            layoutNode.invalidateMeasure();
        }
        if (this.usedInOwnLayout) {
            layoutNode.requestLayout();
        }
        parentNode.getTracker().requestParentRelayout();
    }

    /**
     * Children are visited first and the inner block's own lines are added last, so for a key
     * present in both, the owner's own value overwrites the collected one.
     */
    public final void recalculate() {
        HashMap hashMap = this.lineValues;
        hashMap.clear();
        // The action runs on each child of the owner; clearing beforehand means nothing from an
        // earlier pass survives into the rebuilt map.
        TrackerAction action = new TrackerAction(this, (byte) 6);
        LayoutNode layoutNode = this.owner;
        layoutNode.forEachChild(action);
        hashMap.putAll(getLines(layoutNode.getInnerBlock()));
        this.dirty = false;
    }
}
