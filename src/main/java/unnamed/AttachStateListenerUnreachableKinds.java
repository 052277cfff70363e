/*
 * Kind 9 of AttachStateListener stays out of the build: it wraps the section-update stream in px6, an obfuscated
 * RxJava operator whose public form can't be told from its (source, 0) constructor. The attach body stands here
 * verbatim, as it stood in onViewAttachedToWindow.
 */
package unnamed;

import android.view.View;

final class AttachStateListenerUnreachableKinds {
    static void attached9(View view, Object target) {
                view.getClass();
                ActionRelay actionRelay = Section.updateSubject.stream;
                ClickableViewHolder clickableViewHolder = (ClickableViewHolder) target;
                // Update events are filtered for this holder by MultiTypeDispatcher and mapped by
                // ReportErrorMapper. They are then delivered on ar.a() to ViewHolderCallback, and
                // the result is combined with the holder's itemView.
                ObservableCombiner.combine(new px6(actionRelay.select(new MultiTypeDispatcher(clickableViewHolder, (byte) 10)), (byte) 0).map(new ReportErrorMapper(clickableViewHolder, (byte) 11)).observeOn(ar.a()).subscribe(new ViewHolderCallback(clickableViewHolder, (byte) 10), RxActions.ERROR, RxActions.COMPLETE, RxActions.COMPLETE), clickableViewHolder.itemView).subscribe(new ErrorReportingObserver((byte) 0));
                return;
    }
}
