/*
 * Library code that the original build merged into ComposableActions: Compose UI's node setters
 * (modifier, composition locals, measure policy, key hash), kotlin's coroutine-context plus, and
 * androidx.credentials' controller result callbacks. Left out of the build: it needs those
 * libraries' internals and nothing compiled in the app builds these kinds. The case bodies stand
 * here verbatim, one static method per kind, as they stood in ComposableActions.invoke.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import android.os.CancellationSignal;
import flipboard.app.R;
import flipboard.model.ItemFromServer;
import java.util.Collections;
import java.util.Map;

final class ComposableActionsLibraryKinds {
    // Kinds 14 to 17 expect a MediaConstants receiver that is also a UiNode. A receiver of
    // any other class fails at the UiNode cast.
    static void kind14(Object receiver, Object changed) {
        MediaConstants constants = (MediaConstants) receiver;
        // The LayoutMode is handed straight to updateModifier; nothing else on the node is
        // touched in this branch.
        LayoutMode mode = (LayoutMode) changed;
        ((UiNode) constants).updateModifier(mode);
        return done;
    }

    // Installs a new LocalValues on the node and re-reads density, layout direction and
    // view configuration from it. It then notifies the modifier nodes whose kinds carry
    // bit 32768.
    static void kind15(Object receiver, Object changed) {
        MediaConstants constants = (MediaConstants) receiver;
        LocalValues scope = (LocalValues) changed;
        UiNode node = (UiNode) constants;
        // Stored first, so the node already holds the new scope while the three values
        // below are resolved from it.
        node.locals = scope;

        EventBuilder tracker = node.chain;
        LocalKey keyA = LocalKeys.DENSITY;
        ComparableScopeNode target = (ComparableScopeNode) scope;
        // getClass() is called only for its side effect: it throws NullPointerException
        // when scope is null, before any lookup happens.
        target.getClass();
        DensityValue d = (DensityValue) GsonHelper.resolveLocal(target, keyA);
        node.updateDensity(d);

        LocalKey keyB = LocalKeys.LAYOUT_DIRECTION;
        DirectionValue lastShape = (DirectionValue) GsonHelper.resolveLocal(target, keyB);
        // This is a reference comparison. The invalidation below runs only when the
        // resolved direction object differs from the stored one, so re-applying the same
        // object skips it.
        if (node.layoutDir != lastShape) {
            node.layoutDir = lastShape;
            node.markMeasureDirty();
            // A direction change redraws the parent's layer. A node with no parent
            // invalidates its owner instead, and a node with neither invalidates nothing
            // outside itself.
            UiNode parent = node.parentNode();
            if (parent != null) {
                parent.redrawLayer();
            } else {
                w57 brush = node.owner;
                if (brush != null) {
                    em service = (em) brush;
                    service.invalidate();
                }
            }
            node.redrawLayers();
            // Every node from the chain head onward gets onDirectionChange, following
            // child links until null.
            ModifierNode current = (ModifierNode) tracker.head;
            while (current != null) {
                current.onDirectionChange();
                current = current.child;
            }
        }

        LocalKey keyC = LocalKeys.VIEW_CONFIG;
        ViewConfig dir = (ViewConfig) GsonHelper.resolveLocal(target, keyC);
        node.updateViewConfig(dir);

        // Notify every node in the chain that reads local values.
        ModifierNode current = (ModifierNode) tracker.head;
        // The walk starts only when the head's aggregateKinds has bit 32768. If the bit is
        // clear, no node is visited and the branch returns done.
        if ((current.aggregateKinds & 32768) != 0) {
            while (current != null) {
                // Nodes whose own kinds lack the bit are passed over. The walk still
                // continues along child links while aggregateKinds keeps the bit.
                if ((current.kinds & 32768) != 0) {
                    ModifierNode walkNode = current;
                    HandlerList s = null;
                    // Inner walk over one node and its delegates. A LocalsAwareNode is
                    // invalidated directly, a DelegateHolderNode is expanded, and s serves
                    // as a worklist when a holder has several matching delegates.
                    while (walkNode != null) {
                        if (walkNode instanceof LocalsAwareNode) {
                            LocalsAwareNode walk = (LocalsAwareNode) walkNode;
                            ModifierNode node2 = ((ModifierNode) walk).nodeRef;

                            // Attached nodes are invalidated at once; detached ones are
                            // only marked with updatePending instead.
                            if (node2.attached) {
                                NodeUtils.autoInvalidate(node2);
                            } else {
                                node2.updatePending = true;
                            }
                        } else if ((walkNode.kinds & 32768) != 0 && (walkNode instanceof DelegateHolderNode)) {
                            DelegateHolderNode wrapper = (DelegateHolderNode) walkNode;
                            ModifierNode child = wrapper.firstDelegate;
                            // Worked example: delegates A (bit set), B (clear) and C
                            // (set). A makes count 1 and becomes walkNode. C makes count
                            // 2, so A is moved into s, walkNode is cleared and C is added
                            // too. The list is created, with room for 16, only when a
                            // second match appears.
                            int count = 0;
                            while (child != null) {
                                if ((child.kinds & 32768) != 0) {
                                    count += 1;
                                    if (count == 1) {
                                        walkNode = child;
                                    } else {
                                        if (s == null) {
                                            s = new HandlerList(new ModifierNode[16]);
                                        }
                                        if (walkNode != null) {
                                            s.add(walkNode);
                                            walkNode = null;
                                        }
                                        s.add(child);
                                    }
                                }
                                child = child.child;
                            }
                            // With exactly one matching delegate, walkNode already points
                            // to it and the loop re-examines it without touching s. With
                            // zero or several matches, the next node comes from s, and
                            // null ends the inner walk.
                            if (count == 1) {
                                continue;
                            }
                        }
                        walkNode = NodeUtil.popOrNull(s);
                    }
                }
                // Stops as soon as a node's aggregateKinds lacks the bit, so nodes further
                // down the chain are not visited.
                if ((current.aggregateKinds & 32768) == 0) {
                    return done;
                }
                current = current.child;
            }
        }
        return done;
    }

    static void kind16(Object receiver, Object changed) {
        MediaConstants constants = (MediaConstants) receiver;
        MeasureRules policy = (MeasureRules) changed;
        ((UiNode) constants).updateMeasurePolicy(policy);
        return done;
    }

    // Both arguments are only null-checked through getClass(); no node state changes.
    static void kind17(Object receiver, Object changed) {
        MediaConstants constants = (MediaConstants) receiver;
        ((Integer) changed).getClass();
        ((UiNode) constants).getClass();
        return done;
    }

    // Adds keyedElement to the leftScope context. Any element with the same key is removed
    // first, so the new element replaces it instead of appearing twice.
    static void kind19(Object receiver, Object changed) {
        CoroutineContext leftScope = (CoroutineContext) receiver;
        KeyedElement keyedElement = (KeyedElement) changed;
        CoroutineContext p = (CoroutineContext) keyedElement;
        leftScope.getClass();
        p.getClass();
        CoroutineContext withoutDispatcher = leftScope.minusKey(keyedElement.getKey());
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        // If removing that key leaves the context empty, the result is just the new
        // element.
        if (withoutDispatcher == empty) {
            return p;
        }
        // Keep the interceptor element last in the combined context.
        CoroutineContext.Key key3 = ContinuationInterceptor.Key;
        ContinuationInterceptor dispatcher = (ContinuationInterceptor) withoutDispatcher.get(key3);
        // When no interceptor exists, the result is a plain pair of the new
        // element and the remaining context.
        if (dispatcher == null) {
            return new CombinedContext(withoutDispatcher, keyedElement);
        }
        // Worked example: left holds A and dispatcher D, and B is added. Removing B's key
        // leaves A and D, and D is found; removing D leaves A, so the result is A, then B,
        // then D. If D had been the only element, the result would be B, then D.
        CoroutineContext rightScope = withoutDispatcher.minusKey(key3);
        if (rightScope == empty) {
            return new CombinedContext(p, dispatcher);
        }
        CoroutineContext updated = new CombinedContext(rightScope, keyedElement);
        CoroutineContext combined = new CombinedContext(updated, dispatcher);
        return combined;
    }

    static void kind20(Object receiver, Object changed) {
        // Returns the receiver boolean unchanged. The element is still cast, so a
        // non-KeyedElement argument fails, but it never affects the result.
        boolean value = ((Boolean) receiver).booleanValue();
        KeyedElement e = (KeyedElement) changed;
        return value;
    }

    // Kinds 21 and 22 behave identically: both add the element to the context
    // and return its result.
    static void kind21(Object receiver, Object changed) {
        return ((CoroutineContext) receiver).plus((KeyedElement) changed);
    }

    static void kind22(Object receiver, Object changed) {
        return ((CoroutineContext) receiver).plus((KeyedElement) changed);
    }

    // Kinds 23 to 28 and the default stand for the credential controllers' result callbacks:
    // each runs the Action unless the CancellationSignal was cancelled. Any kind byte above
    // 28 or below 0 reaches the default.
    static void kind23(Object receiver, Object changed) {
        return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
    }

    static void kind24(Object receiver, Object changed) {
        return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
    }

    static void kind25(Object receiver, Object changed) {
        return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
    }

    static void kind26(Object receiver, Object changed) {
        return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
    }

    static void kind27(Object receiver, Object changed) {
        return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
    }

    static void kind28(Object receiver, Object changed) {
        return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
    }

    static void kinddefault(Object receiver, Object changed) {
        return CancellableCallbacks.runUnlessCancelled((CancellationSignal) receiver, (Action) changed);
    }
}
