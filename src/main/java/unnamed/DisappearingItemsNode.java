/*
 * A draw modifier node tied to an ItemPlacementAnimator: detaching it releases the animator and
 * clears its target, and drawing passes through to the children. Equality and hashing follow the
 * animator, so two nodes that share one animator are equal.
 */
package unnamed;

import java.util.ArrayList;

public final class DisappearingItemsNode extends ModifierNode implements DrawNode {
    public ItemPlacementAnimator animator;

    @Override
    public final void onAttached() {
        // only verifies that the animator is set
        this.animator.getClass();
    }

    @Override
    public final void onDetached() {
        ItemPlacementAnimator itemAnimator = this.animator;
        itemAnimator.release();
        // Runs after release, so the animator no longer points at a target once the node is gone.
        itemAnimator.target = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisappearingItemsNode)) {
            return false;
        }
        return ObjectUtil.areEqual(this.animator, ((DisappearingItemsNode) other).animator);
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if animator is unset, just as onAttached does.
        return this.animator.hashCode();
    }

    @Override
    public final void draw(NodeDrawScope drawScope) {
        ArrayList arrayList = (ArrayList) this.animator.disappearingItems;
        if (arrayList.size() > 0) {
            TypeCasts.checkCast(arrayList.get(0));
            throw null;
        }
        drawScope.drawChildren();
    }

    @Override
    public final String toString() {
        return "DisplayingDisappearingItemsNode(animator=" + this.animator + ")";
    }
}
