/*
 * Listener that copies each new animator duration scale into the g field of the xu object held in
 * target.b.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
    public final vu target;

    public DurationScaleListener(vu vuVar) {
        this.target = vuVar;
    }

    /**
     * Casts target.b to xu on every change, so a b of any other type throws ClassCastException.
     */
    public final void onChanged(float f) {
        ((xu) this.target.b).g = f;
    }
}
