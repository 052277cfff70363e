/*
 * One animator listener that chooses its start, cancel and end handling by kind, and casts the
 * untyped primary and secondary objects to whatever that kind needs. The kinds cover a flip view,
 * a sliding view, two hide-on-scroll behaviors, a transition's set of running animators and
 * lifecycle steps, and the default case handles an insets animation. The casts are unchecked, so
 * the kind passed to the constructor must match the objects passed with it, or a
 * ClassCastException is thrown when the callback runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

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
                float f2 = -view.getHeight();
                float f3 = config.hiddenOffset;
                // The hidden threshold is minus the height plus hiddenOffset. With height 100 and
                // hiddenOffset 10, any translationY at or below -90 counts as off screen, and the
                // view is made invisible (4 is View.INVISIBLE).
                if (translationY <= f2 + f3) {
                    ResultUtils.setShown(view, false);
                    view.setVisibility(4);
                }
                // onEnd is invoked whether or not the view was hidden.
                config.onEnd.invoke();
                break;
            case 2:
                View child = (View) primary;
                HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior) secondary;
                // The behavior's k field is cleared first; the view is then hidden only when j
                // equals 1 and the view is still visible.
                bottomBehavior.k = null;
                if (bottomBehavior.j == 1 && child.getVisibility() == View.VISIBLE) {
                    child.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                View child2 = (View) primary;
                // Same handling as kind 2, applied to the HideViewOnScrollBehavior type.
                HideViewOnScrollBehavior bottomBehavior2 = (HideViewOnScrollBehavior) secondary;
                bottomBehavior2.k = null;
                if (bottomBehavior2.j == 1 && child2.getVisibility() == View.VISIBLE) {
                    child2.setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                // Kind 4 undoes what onAnimationStart added: the animator is removed from both the
                // map and the transition's currentAnimators.
                AnimatorMap anim = (AnimatorMap) primary;
                anim.remove(animation);
                ((AnimatedTransition) secondary).currentAnimators.remove(animation);
                break;

            case 5:
                ((LifecycleSteps) primary).cleanup();
                break;

            default:
                // Moves the insets animation to fraction 1 before its end is dispatched to the
                // view.
                InsetsAnimation x = (InsetsAnimation) primary;
                x.impl.setFraction(1.0f);
                InsetsAnimationDispatcher.dispatchOnEnd((View) secondary, x);
        }
    }


    @Override
    public void onAnimationCancel(Animator anim) {
        switch (kind) {
            // Android calls onAnimationEnd after a cancel, so for kind 5 a cancel runs prepare
            // here and then cleanup in the end callback.
            case 5:
                ((LifecycleSteps) primary).prepare();
                break;
            default:
                super.onAnimationCancel(anim);
        }
    }

    @Override
    public void onAnimationStart(Animator anim) {
        switch (kind) {
            // Adding here and removing on end keeps currentAnimators limited to animators that
            // have started and not yet ended.
            case 4:
                ((AnimatedTransition) secondary).currentAnimators.add(anim);
                break;
            case 5:
                ((LifecycleSteps) primary).execute();
                break;
            default:
                super.onAnimationStart(anim);
        }
    }


}
