/*
 * Adds a touch hook to a host view while holding the host and root views only weakly. On each
 * ACTION_UP (action 1), if both views still exist, it calls AppEvent.Y0 with the mapping, root and
 * host. It then always passes the event to the listener the host had when this object was built.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakTouchListener implements View.OnTouchListener
{
    public final r23 mapping;
    public final WeakReference hostViewRef;
    public final WeakReference rootViewRef;
    public final View.OnTouchListener existingListener;

    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        view.getClass();
        motionEvent.getClass();
        final View rootView = (View)this.rootViewRef.get();
        final View hostView = (View)this.hostViewRef.get();
        if (rootView != null) {
            if (hostView != null) {
                if (motionEvent.getAction() == 1) {
                    AppEvent.Y0(this.mapping, rootView, hostView);
                }
            }
        }
        final View.OnTouchListener onTouchListener = this.existingListener;
        return onTouchListener != null && onTouchListener.onTouch(view, motionEvent);
    }

    public WeakTouchListener(final r23 mapping, final View rootView, final View hostView) {
        this.mapping = mapping;
        this.hostViewRef = new WeakReference(hostView);
        this.rootViewRef = new WeakReference(rootView);
        // The earlier listener is taken from cja.g(hostView) once, so a listener set later is not
        // seen.
        this.existingListener = cja.g(hostView);
    }
}
