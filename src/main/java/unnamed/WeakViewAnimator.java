/*
 * Passes alpha, duration, translation, listener and cancel calls to a view's animator through a
 * weak reference, so holding this object does not keep the view alive. Each call does nothing once
 * the view has been collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewAnimator {
    public final WeakReference viewRef;

    public WeakViewAnimator(View view) {
        this.viewRef = new WeakReference(view);
    }

    public final void alpha(float value) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }
    }

    public final void cancel() {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public final void setDuration(long duration) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(duration);
        }
    }

    /**
     * A non-null LifecycleSteps is wrapped, together with the view, in a ViewAnimatorListener with
     * tag 5. Null clears any listener already set.
     */
    public final void setListener(LifecycleSteps lifecycleSteps) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            if (lifecycleSteps != null) {
                view.animate().setListener(new ViewAnimatorListener(lifecycleSteps, view, (byte) 5));
                return;
            }
            view.animate().setListener(null);
        }
    }

    public final void translationY(float value) {
        View view = (View) this.viewRef.get();
        if (view != null) {
            view.animate().translationY(value);
        }
    }
}
