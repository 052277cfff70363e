/*
 * Routes platform drag events into a tree of drag target nodes rooted at root. A drag start is
 * dispatched through the tree, and the nodes in activeItems are notified. Ending the drag notifies
 * the tree again and clears activeItems, so the next drag starts empty. Enter, exit, move and drop
 * go only to the root.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

public final class DragEventListener implements View.OnDragListener, DragAndDropController {
    public final DragTargetNode root;
    public final NodeSet activeItems;
    public final IdentityStateWrapper dropTracker;

    public DragEventListener() {
        DragTargetNode rootEntry = new DragTargetNode();
        // The root starts with a packed size of 0.
        rootEntry.packedSize = 0L;
        this.root = rootEntry;
        this.activeItems = new NodeSet(0);
        this.dropTracker = new IdentityStateWrapper(this);
    }

    @Override
    public final boolean onDrag(View v, DragEvent dragEvent) {
        TaskDispatcher2 event = new TaskDispatcher2(dragEvent, (byte) 26);
        boolean onBeforeDrop;
        // The action codes follow DragEvent: 1 started, 2 location, 3 drop, 4 ended, 5 entered, 6
        // exited.
        final int action = dragEvent.getAction();
        final NodeSet activeItems = this.activeItems;
        final DragTargetNode root = this.root;
        switch (action) {
            default: {
                onBeforeDrop = false;
                break;
            }
            // The platform reports further events for this drag only if true is returned for the
            // start event.
            case 1: {
                final FeedbackResponse dropFeedbackResponse = new FeedbackResponse();
                final DropStartVisitor dropDispatcher = new DropStartVisitor(event, root, dropFeedbackResponse);
                // The root is visited first; its descendants are traversed only when that visit
                // answers ContinueTraversal.
                if (dropDispatcher.visit(root) == TraversalAction.ContinueTraversal) {
                    Logger2.traverseDescendants(root, dropDispatcher);
                }
                // The start is accepted if the visitors marked the shared feedback object as
                // accepted.
                onBeforeDrop = dropFeedbackResponse.accepted;
                final NodeIterator iterator = new NodeIterator(activeItems);
                while (iterator.hasNext()) {
                    ((DragTargetNode) iterator.next()).onStarted();
                }
                break;
            }
            case 4: {
                final CallbackDispatcher2 exitDispatcher2 = new CallbackDispatcher2(event, (byte) 9);
                if (exitDispatcher2.visit(root) == TraversalAction.ContinueTraversal) {
                    Logger2.traverseDescendants(root, exitDispatcher2);
                }
                // Clearing activeItems after the end notification means the nodes notified at
                // start are not carried over into the next drag.
                activeItems.clear();
                onBeforeDrop = false;
                break;
            }
            // Entered, exited and location events go to the root alone and always return false.
            case 5: {
                root.onEntered();
                onBeforeDrop = false;
                break;
            }
            case 6: {
                root.onExited();
                onBeforeDrop = false;
                break;
            }
            case 2: {
                root.onMoved(event);
                onBeforeDrop = false;
                break;
            }
            // Only the drop case returns the root's own answer.
            case 3: {
                onBeforeDrop = root.onDrop();
                break;
            }
        }
        return onBeforeDrop;
    }
}
