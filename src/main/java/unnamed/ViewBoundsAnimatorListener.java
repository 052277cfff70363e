/*
 * Animator listener holding the given round-rect bounds; it overrides no callbacks, so every
 * animator event does nothing.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class ViewBoundsAnimatorListener extends AnimatorListenerAdapter {
    private final RoundRectBounds mViewBounds;

    public ViewBoundsAnimatorListener(RoundRectBounds viewBounds) {
        this.mViewBounds = viewBounds;
    }
}
