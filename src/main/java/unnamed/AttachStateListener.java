/*
 * One attach-state listener type whose kind byte picks which target it serves and what happens
 * when the view attaches to or detaches from a window. Most kinds pair the two callbacks: attach
 * registers a listener, callback or Rx subscription, and detach unregisters or cleans up. Rx
 * streams are combined with a view through ObservableCombiner.combine and delivered with
 * observeOn(ar.a()). A few kinds remove themselves after firing, and many act on only one side.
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

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Chooses the branch in both callbacks; target must have the type that branch casts it to,
     * otherwise a ClassCastException is thrown.
     */
    public final byte kind;
    public final Object target;

    public AttachStateListener(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        switch (this.kind) {
            case 0:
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
            case 1:
                view.getClass();
                BoardCreatorView boardCreatorView = (BoardCreatorView) this.target;
                // Adds the empty-state controller as a back-press callback tied to the activity,
                // then subscribes to board updates and to user changes, each combined with
                // rootView; on detach only the controller's onDetach is called.
                boardCreatorView.activity.getOnBackPressedDispatcher().addCallback(boardCreatorView.activity, boardCreatorView.emptyStateController);
                ObservableCombiner.combine(UserSession.eventBus.stream.select(EventKeys.BOARD_UPDATED).map(EventMappers.ON_EVENT), boardCreatorView.rootView).observeOn(ar.a()).subscribe(new CreatorCallback(boardCreatorView, (byte) 0), RxActions.ERROR, RxActions.COMPLETE, RxActions.COMPLETE).subscribe();
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                ObservableCombiner.combine(appSessionManager.userChangeSubject.stream, boardCreatorView.rootView).observeOn(ar.a()).subscribe(new SubmitCallback(boardCreatorView, (byte) 11), RxActions.ERROR, RxActions.COMPLETE, RxActions.COMPLETE).subscribe();
                return;
            case 2:
                return;
            case 3:
                AccessibilityAwareView accessibilityAwareView = (AccessibilityAwareView) this.target;
                AccessibilityManager accessibilityManager = accessibilityAwareView.accessibilityManager;
                // The listener is added only if it exists, a manager is present and the target
                // itself reports being attached when this runs.
                if (accessibilityAwareView.touchExplorationListener != null && accessibilityManager != null && accessibilityAwareView.isAttachedToWindow()) {
                    accessibilityManager.addTouchExplorationStateChangeListener(accessibilityAwareView.touchExplorationListener);
                    return;
                }
                return;
            case 4:
                View targetView = (View) this.target;
                // Runs once: the listener unhooks itself from the target before asking for insets,
                // so later attaches do not ask again.
                targetView.removeOnAttachStateChangeListener(this);
                WeakHashMap weakHashMap = ViewRegistry.ENTRIES;
                targetView.requestApplyInsets();
                return;
            case 7:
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
            // These kinds do all their work on detach.
            case 5:
            case 6:
            case 11:
            case 13:
                return;
            case 8:
                view.getClass();
                ContentHolder contentHolder = (ContentHolder) this.target;
                // Sends user-change events, combined with the holder's view, to MultiRoleAdapter;
                // the detach side of this kind does nothing.
                ObservableCombiner.combine(UserSession.eventBus.stream.select(EventKeys.USER_CHANGED).map(EventMappers.ON_CHANGE), contentHolder.view).observeOn(ar.a()).subscribe(new MultiRoleAdapter(contentHolder, (byte) 11), RxActions.ERROR, RxActions.COMPLETE, RxActions.COMPLETE).subscribe();
                return;
            case 9:
                view.getClass();
                ActionRelay actionRelay = Section.updateSubject.stream;
                ClickableViewHolder clickableViewHolder = (ClickableViewHolder) this.target;
                // Update events are filtered for this holder by MultiTypeDispatcher and mapped by
                // ReportErrorMapper. They are then delivered on ar.a() to ViewHolderCallback, and
                // the result is combined with the holder's itemView.
                ObservableCombiner.combine(new px6(actionRelay.select(new MultiTypeDispatcher(clickableViewHolder, (byte) 10)), (byte) 0).map(new ReportErrorMapper(clickableViewHolder, (byte) 11)).observeOn(ar.a()).subscribe(new ViewHolderCallback(clickableViewHolder, (byte) 10), RxActions.ERROR, RxActions.COMPLETE, RxActions.COMPLETE), clickableViewHolder.itemView).subscribe(new Disposable3((byte) 0));
                return;
            case 10:
                // This kind only checks view for null on attach; its work is on detach.
                view.getClass();
                return;
            case 12:
                view.getClass();
                TaskScheduler scheduler = DefaultSchedulers.background;
                Objects.requireNonNull(TimeUnit.MILLISECONDS, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                // Feed-change events combined with the attached view pass through
                // ScheduledObservable on the background scheduler. They are then delivered on
                // ar.a() to a callback bound to the TocViewController target.
                new ScheduledObservable(ObservableCombiner.combine(UserSession.eventBus.stream.select(CacheKeyFunction.FEED_CHANGED), view), scheduler, (byte) 0).observeOn(ar.a()).subscribe(new MultiRoleCallback((TocViewController) this.target, (byte) 10), RxActions.ERROR, RxActions.COMPLETE, RxActions.COMPLETE).subscribe();
                return;
            case 14:
                DetailState detailState = (DetailState) this.target;
                // While a clear is pending, the clear runnable is posted after the web view cache
                // timeout from AdConfig. Detach removes it, so a view that leaves the window
                // before the delay ends never runs it.
                if (detailState.clearPending) {
                    detailState.handler.postDelayed(detailState.clearRunnable, AdConfig.getInstance().getWebViewClearCacheTimeout());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        // Only the kind 10 branch assigns first; every other branch ignores it.
        Section first = null;
        switch (this.kind) {
            case 0:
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
            case 1:
                // Detach only tells the empty-state controller; the back-press callback and
                // subscriptions set up on attach are not touched here.
                view.getClass();
                ((BoardCreatorView) this.target).emptyStateController.onDetach();
                return;
            case 2:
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
            case 3:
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
            case 4:
                return;
            case 5:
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
            case 6:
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
            case 7:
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
            case 8:
                view.getClass();
                return;
            case 9:
                view.getClass();
                return;
            case 10:
                view.getClass();
                // On detach, the creation time of the first item in the tab's section may advance
                // the lastSeen preference. A missing tab, section, item list or first item leaves
                // the preference unchanged.
                NotificationTab notificationTab = ((NotificationsViewHolder) this.target).pageCallback;
                if (notificationTab != null) {
                    NotificationTabSectionsCompanion companion = NotificationTabSections.Companion;
                    first = SectionRepository.getInstance().getSectionForTab(notificationTab);
                }
                if (first != null) {
                    List list = first.items;
                    if (list != null) {
                        ItemFromServer feedItem = (FeedItem) CollectionUtils.firstOrNull(list);
                        if (feedItem != null) {
                            long dateCreated = feedItem.getDateCreated();
                            NotificationPrefs notificationPrefs = ((NotificationsViewHolder) this.target).adapter;
                            PreferenceProperty preferenceProperty = notificationPrefs.lastSeen;
                            jb5[] kPropertyArr = NotificationPrefs.PROPERTIES;
                            // Writes only a later time, so lastSeen never moves back. Example:
                            // stored 100 and a first item created at 150 stores 150; an item
                            // created at 90 leaves 100.
                            if (dateCreated > ((Number) preferenceProperty.getValue(notificationPrefs, kPropertyArr[0])).longValue()) {
                                preferenceProperty.setValue(notificationPrefs, kPropertyArr[0], dateCreated);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 11:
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
            case 12:
                view.getClass();
                return;
            case 13:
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
            case 14:
                DetailState detailState = (DetailState) this.target;
                // Cancels the delayed clear posted on attach, then stops any load still running in
                // the web view, if there is one.
                if (detailState.clearPending) {
                    detailState.handler.removeCallbacks(detailState.clearRunnable);
                }
                FLWebView fLWebView = detailState.webView;
                if (fLWebView != null) {
                    fLWebView.stopLoading();
                    return;
                }
                return;
            default:
                // Every kind outside 0 to 14 lands here on detach: it unhooks itself and releases
                // the pager target, while the attach side of such kinds does nothing.
                view.removeOnAttachStateChangeListener(this);
                ((FlipboardPager) this.target).release(null);
                return;
        }
    }
}
