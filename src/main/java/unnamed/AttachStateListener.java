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
            case 12:
                view.getClass();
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
