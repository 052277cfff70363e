/*
 * One animator listener that chooses its end handling by kind, and casts the untyped primary and
 * secondary objects to whatever that kind needs. Kind 0 ends a flip view's flip, kind 1 a sliding view's slide
 * (SlideAnimationState). (The library kinds merged here are in ViewAnimatorListenerLibraryKinds.) The casts are unchecked, so
 * the kind passed to the constructor must match the objects passed with it, or a
 * ClassCastException is thrown when the callback runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import flipboard.flip.FlipView;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {

    public final byte kind;
    public final Object primary;
    public final Object secondary;

    public ViewAnimatorListener(Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }


    /**
     * The boolean flag is accepted but never stored; this constructor differs from the other one
     * only in argument order.
     */
    public ViewAnimatorListener(Object secondary, Object primary, boolean flag, byte kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                // Throws a NullPointerException if the animation is null.
                animation.getClass();
                ((ObjectAnimator) primary).removeListener(this);
                FlipView fv = (FlipView) secondary;
                if (fv.getFlipAdapter() != null) {
                    // Page records are reset while holding the FlipView's own monitor, and only
                    // when an adapter is set.
                    synchronized (fv) {
                        fv.resetPageRecords();
                    }
                }
                break;

            case 1:
                animation.getClass();
                View view = (View) primary;
                view.setElevation(0.0f);

                SlideAnimationState config = (SlideAnimationState) secondary;
                float translationY = view.getTranslationY();
                float minusHeight = -view.getHeight();
                float hiddenOffset = config.hiddenOffset;
                // The hidden threshold is minus the height plus hiddenOffset. With height 100 and
                // hiddenOffset 10, any translationY at or below -90 counts as off screen, and the
                // view is made invisible (4 is View.INVISIBLE).
                if (translationY <= minusHeight + hiddenOffset) {
                    ResultUtils.setShown(view, false);
                    view.setVisibility(View.INVISIBLE);
                }
                // onEnd is invoked whether or not the view was hidden.
                config.onEnd.invoke();
                break;
        }
    }
}
