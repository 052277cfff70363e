/*
 * Kinds of AttachStateListener that nothing in the tree builds (8: ContentHolder user changes, whose
 * MultiRoleAdapter kind 11 takes another target; 9: ClickableViewHolder updates; any kind above 14:
 * FlipboardPager release); their classes exist nowhere. (Kind 14, the detail web view's slow-page
 * check, is back in the class: its DetailState is UriOptions.) Left out of the
 * build; the case bodies stand here verbatim, one static method per kind and callback.
 */
package unnamed;

import android.view.View;

final class AttachStateListenerUnreachableKinds {
    static void attached8(View view, Object target) {
                view.getClass();
                ContentHolder contentHolder = (ContentHolder) target;
                // Sends user-change events, combined with the holder's view, to MultiRoleAdapter;
                // the detach side of this kind does nothing.
                ObservableCombiner.combine(UserSession.eventBus.stream.select(EventKeys.USER_CHANGED).map(EventMappers.ON_CHANGE), contentHolder.view).observeOn(ar.a()).subscribe(new MultiRoleAdapter(contentHolder, (byte) 11), RxActions.ERROR, RxActions.COMPLETE, RxActions.COMPLETE).subscribe();
                return;
    }

    static void attached9(View view, Object target) {
                view.getClass();
                ActionRelay actionRelay = Section.updateSubject.stream;
                ClickableViewHolder clickableViewHolder = (ClickableViewHolder) target;
                // Update events are filtered for this holder by MultiTypeDispatcher and mapped by
                // ReportErrorMapper. They are then delivered on ar.a() to ViewHolderCallback, and
                // the result is combined with the holder's itemView.
                ObservableCombiner.combine(new px6(actionRelay.select(new MultiTypeDispatcher(clickableViewHolder, (byte) 10)), (byte) 0).map(new ReportErrorMapper(clickableViewHolder, (byte) 11)).observeOn(ar.a()).subscribe(new ViewHolderCallback(clickableViewHolder, (byte) 10), RxActions.ERROR, RxActions.COMPLETE, RxActions.COMPLETE), clickableViewHolder.itemView).subscribe(new Disposable3((byte) 0));
                return;
    }

    static void detachedDefault(View.OnAttachStateChangeListener listener, Object target, View view) {
                // Every kind outside 0 to 14 lands here on detach: it unhooks itself and releases
                // the pager target, while the attach side of such kinds does nothing.
                view.removeOnAttachStateChangeListener(listener);
                ((FlipboardPager) target).release(null);
                return;
    }
}
