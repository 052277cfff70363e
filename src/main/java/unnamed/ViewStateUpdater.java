/*
 * Callback with three roles, chosen by kind, all acting on one SubcomposeLayoutHolder's subcompose
 * state. Kind 0 attaches or reuses a state on a layout node and stores it in the holder, kind 1
 * sets that state's content, and any other kind enqueues a subcompose task on a node. Kinds 1 and
 * above read the state back through getSubcomposeState rather than creating one.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ViewStateUpdater implements Function2 {
    public final byte kind;
    public final SubcomposeLayoutHolder this$0;

    public ViewStateUpdater(SubcomposeLayoutHolder this$0, byte kind) {
        this.kind = kind;
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        SubcomposeLayoutHolder subcomposeLayoutHolder = this.this$0;
        switch (kind) {
            case 0: {
                MultiRoleAdapter2 owner = subcomposeLayoutHolder.layoutOwner;
                LayoutTreeNode layoutNode = (LayoutTreeNode) obj;
                SubcomposeState subcomposeState = layoutNode.subcomposeState;
                // A node keeps a single state: it is created with the holder's layout owner on
                // first use and reused after that.
                if (subcomposeState == null) {
                    subcomposeState = new SubcomposeState(layoutNode, owner);
                    layoutNode.subcomposeState = subcomposeState;
                }
                subcomposeLayoutHolder.subcomposeState = subcomposeState;
                // Slots are reset on every call, even when the state was reused.
                subcomposeLayoutHolder.getSubcomposeState().resetSlots();
                SubcomposeState subcomposeState2 = subcomposeLayoutHolder.getSubcomposeState();
                // Only an owner change updates slots and invalidates the node, passing false and
                // 7; with the same owner that work is skipped.
                if (subcomposeState2.owner != owner) {
                    subcomposeState2.owner = owner;
                    subcomposeState2.updateSlots(false);
                    LayoutTreeNode.invalidate$default(subcomposeState2.node, false, 7);
                }
                return unit;
            }
            case 1: {
                // Only the second argument is used; the first is ignored.
                SlotContent content = (SlotContent) obj2;
                subcomposeLayoutHolder.getSubcomposeState().content = content;
                return unit;
            }
            default: {
                LayoutTreeNode layoutNode2 = (LayoutTreeNode) obj;
                Function2 block = (Function2) obj2;
                SubcomposeState subcomposeState3 = subcomposeLayoutHolder.getSubcomposeState();
                String id = subcomposeState3.id;
                // The task captures the state, the block and the state's id as it is at enqueue
                // time.
                layoutNode2.enqueue(new SubcomposeTask(subcomposeState3, block, id));
                return unit;
            }
        }
    }
}
