/*
 * Forwards every animation frame of a ValueAnimator to one of two static
 * DTBAdMRAIDBannerController methods. The controller, container view and expanding flag are fixed
 * at construction and passed with the animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.amazon.device.ads.DTBAdMRAIDBannerController;

public final class BannerAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte type;
    public final DTBAdMRAIDBannerController controller;
    public final ViewGroup container;
    public final boolean expanding;

    public BannerAnimatorListener(DTBAdMRAIDBannerController controller, ViewGroup container, boolean expanding, byte b) {
        this.type = b;
        this.controller = controller;
        this.container = container;
        this.expanding = expanding;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Type 0 routes to l; any other value routes to s.
        switch (this.type) {
            case 0:
                DTBAdMRAIDBannerController.l(this.controller, this.container, this.expanding, valueAnimator);
                return;
            default:
                DTBAdMRAIDBannerController.s(this.controller, this.container, this.expanding, valueAnimator);
                return;
        }
    }
}
