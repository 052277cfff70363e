/*
 * Library code that the original build merged into AttachStateListener: view-tree layout
 * observers, accessibility-aware views, material's hide-on-scroll behaviors, a playback listener,
 * Compose's host view and its graphics-layer holder provider (kind 0, ViewHolderProvider). Left
 * out of the build: it needs those libraries' internals and nothing compiled in the app builds
 * these kinds. The case bodies of both callbacks stand here verbatim,
 * one static method per kind and callback, as they stood in AttachStateListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import flipboard.app.R;
import flipboard.gui.FLWebView;
import flipboard.gui.board.BoardCreatorView;
import flipboard.model.FeedItem;
import flipboard.model.ItemFromServer;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

final class AttachStateListenerLibraryKinds {
    static void kind2(Object target, View view) {
        return;
    }

    static void kind3(Object target, View view) {
        AccessibilityAwareView accessibilityAwareView = (AccessibilityAwareView) this.target;
        AccessibilityManager accessibilityManager = accessibilityAwareView.accessibilityManager;
        // The listener is added only if it exists, a manager is present and the target
        // itself reports being attached when this runs.
        if (accessibilityAwareView.touchExplorationListener != null && accessibilityManager != null && accessibilityAwareView.isAttachedToWindow()) {
            accessibilityManager.addTouchExplorationStateChangeListener(accessibilityAwareView.touchExplorationListener);
            return;
        }
        return;
    }

    static void kind4(Object target, View view) {
        View targetView = (View) this.target;
        // Runs once: the listener unhooks itself from the target before asking for insets,
        // so later attaches do not ask again.
        targetView.removeOnAttachStateChangeListener(this);
        WeakHashMap weakHashMap = ViewRegistry.ENTRIES;
        targetView.requestApplyInsets();
        return;
    }

    static void kind7(Object target, View view) {
        view.getClass();
        PlaybackListener playbackListener = (PlaybackListener) this.target;
        // Only listeners whose request is a DeepLinkRequest take part in playback updates;
        // for others both callbacks do nothing.
        if (playbackListener.request instanceof DeepLinkRequest) {
            DebugLogger debugLogger = MediaPlaybackController.logger;
            Context context2 = view.getContext();
            context2.getClass();
            MediaPlaybackController playbackController = FlowUtils.playbackController(context2);
            // After registering the reference with the context's playback controller, it
            // is called at once with the current id and paused flag, so the listener
            // starts in step instead of waiting for the next change.
            ViewFunctionReference viewFunctionReference = new ViewFunctionReference(2, playbackListener, PlaybackListener.class, "onPlaybackStateChanged", "onPlaybackStateChanged(Ljava/lang/String;Z)V", 0, (byte) 10);
            playbackController.listeners.add(viewFunctionReference);
            viewFunctionReference.invoke(playbackController.currentId, playbackController.paused);
            return;
        }
        return;
    }

    // These kinds do all their work on detach.
    static void kind5(Object target, View view) {
    }

    static void kind6(Object target, View view) {
    }

    static void kind11(Object target, View view) {
    }

    static void kind13(Object target, View view) {
        return;
    }

    static void kind2(Object target, View view) {
        ViewTreeObserver viewTreeObserver = ((LayoutObserverHolder) this.target).treeObserver;
        if (viewTreeObserver != null) {
            // A stored ViewTreeObserver can die, and a dead one throws when used, so it is
            // swapped for the view's current observer before the layout listener is
            // removed.
            if (!viewTreeObserver.isAlive()) {
                ((LayoutObserverHolder) this.target).treeObserver = view.getViewTreeObserver();
            }
            ((LayoutObserverHolder) this.target).treeObserver.removeGlobalOnLayoutListener(((LayoutObserverHolder) this.target).layoutListener);
        }
        // The listener then unhooks itself, so this kind fires on the first detach only.
        view.removeOnAttachStateChangeListener(this);
        return;
    }

    static void kind3(Object target, View view) {
        AccessibilityAwareView accessibilityAwareView = (AccessibilityAwareView) this.target;
        // The listener field is kept after removal, so a later attach of kind 3 can
        // register the same listener again.
        if (accessibilityAwareView.touchExplorationListener != null) {
            AccessibilityManager accessibilityManager = accessibilityAwareView.accessibilityManager;
            if (accessibilityManager != null) {
                accessibilityManager.removeTouchExplorationStateChangeListener(accessibilityAwareView.touchExplorationListener);
            }
            return;
        }
        return;
    }

    static void kind4(Object target, View view) {
        return;
    }

    static void kind5(Object target, View view) {
        HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.target;
        // Unlike kind 3, the behavior's listener field is cleared after removal, so it
        // cannot be removed twice; with a null manager the field is kept. Kind 6 below
        // does the same for its behavior.
        if (hideBottomViewOnScrollBehavior.h != null) {
            AccessibilityManager accessibilityManager2 = hideBottomViewOnScrollBehavior.g;
            if (accessibilityManager2 != null) {
                accessibilityManager2.removeTouchExplorationStateChangeListener(hideBottomViewOnScrollBehavior.h);
                hideBottomViewOnScrollBehavior.h = null;
                return;
            }
            return;
        }
        return;
    }

    static void kind6(Object target, View view) {
        HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) this.target;
        if (hideViewOnScrollBehavior.c != null) {
            AccessibilityManager accessibilityManager3 = hideViewOnScrollBehavior.b;
            if (accessibilityManager3 != null) {
                accessibilityManager3.removeTouchExplorationStateChangeListener(hideViewOnScrollBehavior.c);
                hideViewOnScrollBehavior.c = null;
                return;
            }
            return;
        }
        return;
    }

    static void kind7(Object target, View view) {
        view.getClass();
        PlaybackListener playbackListener = (PlaybackListener) this.target;
        if (playbackListener.request instanceof DeepLinkRequest) {
            DebugLogger debugLogger = MediaPlaybackController.logger;
            Context context2 = view.getContext();
            context2.getClass();
            // A new reference is built here rather than reusing the one from attach, so
            // removal depends on List.remove matching by equals, not identity.
            FlowUtils.playbackController(context2).listeners.remove(new ViewFunctionReference(2, playbackListener, PlaybackListener.class, "onPlaybackStateChanged", "onPlaybackStateChanged(Ljava/lang/String;Z)V", 0, (byte) 11));
            return;
        }
        return;
    }

    static void kind11(Object target, View view) {
        // Same cleanup as kind 2, for a LayoutObserverView target.
        ViewTreeObserver viewTreeObserver2 = ((LayoutObserverView) this.target).treeObserver;
        if (viewTreeObserver2 != null) {
            if (!viewTreeObserver2.isAlive()) {
                ((LayoutObserverView) this.target).treeObserver = view.getViewTreeObserver();
            }
            ((LayoutObserverView) this.target).treeObserver.removeGlobalOnLayoutListener(((LayoutObserverView) this.target).layoutListener);
        }
        // Self-removal makes this kind a one-shot detach handler.
        view.removeOnAttachStateChangeListener(this);
        return;
    }

    static void kind13(Object target, View view) {
        ComposeHostView composeHostView = (ComposeHostView) this.target;
        // The walk starts at the host's parent, not at the host itself.
        ViewParent parent = composeHostView.getParent();
        // Keep the composition while any ancestor is marked as a pooling container.
        for (Iterator iterator = IteratorUtils.iterate(ParentFunctions.PARENT, parent).iterator(); iterator.hasNext(); ) {
            ViewParent viewParent = (ViewParent) iterator.next();
            if (viewParent instanceof View) {
                View view2 = (View) viewParent;
                view2.getClass();
                // Only a Boolean tag counts. A missing tag or a tag of any other type is
                // read as false, and the walk goes on to the next ancestor.
                Object tag = view2.getTag(R.id.is_pooling_container_tag);
                Boolean bool = null;
                if (tag instanceof Boolean) {
                    bool = (Boolean) tag;
                }
                if (bool != null ? bool.booleanValue() : false) {
                    return;
                }
            }
        }
        // Reached only when no ancestor set the flag, so the composition is disposed as
        // soon as the host leaves the window.
        composeHostView.disposeComposition();
        return;
    }

    static void kind0Attached(Object target, View view) {
            ViewHolderProvider viewHolderProvider = (ViewHolderProvider) this.target;
            Context context = view.getContext();
            // registered keeps the component callbacks registered with the application context
            // at most once; the detach branch unregisters them and clears the flag, so
            // repeated attach and detach stay balanced.
            if (!viewHolderProvider.registered) {
                context.getApplicationContext().registerComponentCallbacks(viewHolderProvider.componentCallbacks);
                viewHolderProvider.registered = true;
                return;
            }
            return;
    }

    static void kind0Detached(Object target, View view) {
            ViewHolderProvider viewHolderProvider = (ViewHolderProvider) this.target;
            Context context = view.getContext();
            // Mirrors the attach branch: callbacks are unregistered only if registered, and
            // the flag is reset so the next attach registers again.
            if (viewHolderProvider.registered) {
                context.getApplicationContext().unregisterComponentCallbacks(viewHolderProvider.componentCallbacks);
                viewHolderProvider.registered = false;
                return;
            }
            return;
    }
}
