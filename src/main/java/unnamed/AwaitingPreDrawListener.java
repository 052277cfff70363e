/*
 * Waits until a view holder has a placement, then removes itself as a listener and resumes the
 * continuation with that placement exactly once.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class AwaitingPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewTreeObserver observer;
    public final ViewHolder2 viewHolder;
    public final TaskContinuation continuation;
    public boolean drawn;

    public AwaitingPreDrawListener(
            ViewHolder2 viewHolder,
            ViewTreeObserver observer,
            TaskContinuation schedulingTaskContinuation) {
        this.viewHolder = viewHolder;
        this.observer = observer;
        this.continuation = schedulingTaskContinuation;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver listenTo;
        ViewHolder2 viewHolder = this.viewHolder;
        Placement placement = viewHolder.getPlacement();
        if (placement != null) {
            ViewTreeObserver observer = this.observer;

            // A dead observer cannot remove listeners, so the view's current observer is used
            // instead.
            if (observer.isAlive()) {
                observer.removeOnPreDrawListener(this);
            } else {
                listenTo = viewHolder.view.getViewTreeObserver();
                listenTo.removeOnPreDrawListener(this);
            }

            // The drawn flag prevents a second resume if onPreDraw runs again before the listener
            // is gone.
            if (!this.drawn) {
                this.drawn = true;
                this.continuation.resumeWith(placement);
            }
        }
        // Always returns true, so the frame is drawn. With no placement yet, the listener stays
        // registered and tries again on the next pre-draw.
        return true;
    }
}
