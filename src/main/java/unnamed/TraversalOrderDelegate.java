/*
 * Fills accessibility info for a view embedded in a node tree. After the base delegate runs, it
 * hides the view from users when the semantics delegate is enabled and points the view's parent at
 * the nearest qualifying ancestor node. It also copies the traversal-before and traversal-after
 * links recorded for this node in the semantics delegate's maps.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class TraversalOrderDelegate extends AccessibilityDelegateBase {
    public final TextInputService owner;
    public final UiNode host;
    public final TextInputService parent;

    public TraversalOrderDelegate(TextInputService ownerView, UiNode fulfillingLayoutNode, TextInputService virtualView) {
        this.owner = ownerView;
        this.host = fulfillingLayoutNode;
        this.parent = virtualView;
    }

    @Override
    public final void populateNodeInfo(View host, NodeInfoWrapper info) {
        Integer num;
        AccessibilityNodeInfo accessibilityNodeInfo = info.nodeInfo;
        this.originalDelegate.onInitializeAccessibilityNodeInfo(host, accessibilityNodeInfo);
        TextInputService textInputService = this.owner;
        SemanticsAccessibilityDelegate virtualNodeToSemanticsNode = textInputService.accessibilityDelegate;
        if (virtualNodeToSemanticsNode.isEnabled()) {
            accessibilityNodeInfo.setVisibleToUser(false);
        }
        UiNode layoutNode = this.host;
        // nearest ancestor whose node chain carries kind 8
        UiNode semanticsParent = layoutNode.getParent();
        while (semanticsParent != null && !semanticsParent.nodes.has(8)) {
            semanticsParent = semanticsParent.getParent();
        }
        if (semanticsParent != null) {
            num = semanticsParent.semanticsId;
        } else {
            num = null;
        }
        // Stays -1 when there is no such ancestor or the ancestor is the semantics root, so
        // setParent names the parent view itself rather than one of its virtual children.
        int traversalIndex = -1;
        if (num != null) {
            if (num.intValue() != textInputService.getSemanticsOwner().rootNode().id) {
                traversalIndex = num.intValue();
            }
        }
        info.parentVirtualId = traversalIndex;
        TextInputService textInputService2 = this.parent;
        accessibilityNodeInfo.setParent(textInputService2, traversalIndex);
        int nodeId = layoutNode.semanticsId;
        // A value of -1 means no link. Otherwise a matching embedded view holder becomes the real
        // target, or failing that the id is used as a virtual child of parent, and the node id is
        // also recorded as an extra under beforeKey.
        int beforeId = virtualNodeToSemanticsNode.beforeMap.get(nodeId);
        if (beforeId != -1) {
            EmbeddedView beforeView = ViewLookup.findHolder(textInputService.getAndroidViewsHandler$ui(), beforeId);
            if (beforeView != null) {
                accessibilityNodeInfo.setTraversalBefore(beforeView);
            } else {
                accessibilityNodeInfo.setTraversalBefore(textInputService2, beforeId);
            }
            textInputService.addTraversalExtra(nodeId, accessibilityNodeInfo, virtualNodeToSemanticsNode.beforeKey);
        }
        // Same handling as the before link, but using afterMap and afterKey.
        int afterId = virtualNodeToSemanticsNode.afterMap.get(nodeId);
        if (afterId != -1) {
            EmbeddedView afterView = ViewLookup.findHolder(textInputService.getAndroidViewsHandler$ui(), afterId);
            if (afterView != null) {
                accessibilityNodeInfo.setTraversalAfter(afterView);
            } else {
                accessibilityNodeInfo.setTraversalAfter(textInputService2, afterId);
            }
            textInputService.addTraversalExtra(nodeId, accessibilityNodeInfo, virtualNodeToSemanticsNode.afterKey);
        }
    }
}
