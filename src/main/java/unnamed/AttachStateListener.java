/*
 * One attach-state listener type whose kind byte picks which target it serves and what happens
 * when the view attaches to or detaches from a window. Most kinds pair the two callbacks: attach
 * registers a listener, callback or Rx subscription, and detach unregisters or cleans up. Rx
 * streams are bound to a view through ViewLifecycle.bindTo and delivered with
 * observeOn(AndroidSchedulers.mainThread()). A few kinds remove themselves after firing, and many act on only one side.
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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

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
            case 1:
                view.getClass();
                BoardCreatorView boardCreatorView = (BoardCreatorView) this.target;
                // Adds the empty-state controller as a back-press callback tied to the activity,
                // then subscribes to board updates and to user changes, each combined with
                // rootView; on detach only the controller's onDetach is called.
                boardCreatorView.activity.getOnBackPressedDispatcher().addCallback(boardCreatorView.activity, boardCreatorView.emptyStateController);
                ViewLifecycle.bindTo(UserSession.eventBus.stream.ofType(SectionsChangedEvent.class), boardCreatorView.rootView).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback(boardCreatorView, (byte) 9), RxActions.ERROR, RxActions.COMPLETE);
                AppSessionManager appSessionManager = AppSessionManager.instance;
                appSessionManager.getClass();
                ViewLifecycle.bindTo(appSessionManager.userChangeSubject.stream, boardCreatorView.rootView).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxCallback(boardCreatorView, (byte) 9), RxActions.ERROR, RxActions.COMPLETE);
                return;
            case 8:
                view.getClass();
                ProfileMagazineList contentHolder = (ProfileMagazineList) this.target;
                // Sends section events, combined with the holder's view, to MultiRoleAdapter;
                // the detach side of this kind does nothing.
                ViewLifecycle.bindTo(UserSession.eventBus.stream.ofType(AbstractSectionEvent.class), contentHolder.view).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiRoleAdapter(contentHolder, (byte) 11), RxActions.ERROR, RxActions.COMPLETE);
                return;
            case 10:
                // This kind only checks view for null on attach; its work is on detach.
                view.getClass();
                return;
            case 12:
                view.getClass();
                Scheduler scheduler = Schedulers.computation();
                Objects.requireNonNull(TimeUnit.MILLISECONDS, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                // Feed-change events combined with the attached view pass through
                // subscribeOn on the background scheduler. They are then delivered on
                // the main thread to a callback bound to the TocViewController target, which first
                // takes the sections as they are now (a change made before the view attached, such as
                // a fetched state's new order, sent no event to it).
                ((TocViewController) this.target).setSections(AppSessionManager.instance.getCurrentAccount().sections);
                ViewLifecycle.bindTo(UserSession.eventBus.stream.ofType(SectionsChangedEvent.class), view).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiRoleCallback((TocViewController) this.target, (byte) 10), RxActions.ERROR, RxActions.COMPLETE);
                return;
            case 14: {
                UriOptions detailState = (UriOptions) this.target;
                // While a clear is pending, the clear runnable is posted after the web view cache
                // timeout from AdConfig. Detach removes it, so a view that leaves the window
                // before the delay ends never runs it.
                if (detailState.resetEnabled) {
                    detailState.handler.postDelayed(detailState.resetTask, AdConfig.getInstance().getWebViewClearCacheTimeout());
                    return;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
        // Only the kind 10 branch assigns first; every other branch ignores it.
        Section first = null;
        switch (this.kind) {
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
                    first = NotificationRepository.instance.sectionFor(notificationTab);
                }
                if (first != null) {
                    List list = first.items;
                    if (list != null) {
                        ItemFromServer feedItem = (FeedItem) CollectionsKt.firstOrNull(list);
                        if (feedItem != null) {
                            long dateCreated = feedItem.getDateCreated();
                            NotificationsAdapter notificationPrefs = ((NotificationsViewHolder) this.target).adapter;
                            // Writes only a later time, so lastSeen never moves back. Example:
                            // stored 100 and a first item created at 150 stores 150; an item
                            // created at 90 leaves 100.
                            if (dateCreated > notificationPrefs.getLastSeenDate()) {
                                notificationPrefs.setLastSeenDate(dateCreated);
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
            case 14: {
                UriOptions detailState = (UriOptions) this.target;
                // Cancels the delayed clear posted on attach, then stops any load still running in
                // the web view, if there is one.
                if (detailState.resetEnabled) {
                    detailState.handler.removeCallbacks(detailState.resetTask);
                }
                FLWebView fLWebView = detailState.webView;
                if (fLWebView != null) {
                    fLWebView.stopLoading();
                    return;
                }
                return;
            }
            default:
                // Every kind outside 0 to 14 lands here on detach: it unhooks itself and releases
                // the pager target, while the attach side of such kinds does nothing.
                view.removeOnAttachStateChangeListener(this);
                ((FlipboardPager) this.target).release(null);
                return;
        }
    }
}
