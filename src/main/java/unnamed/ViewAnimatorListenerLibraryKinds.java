/*
 * Library code that the original build merged into ViewAnimatorListener: material's
 * HideBottomViewOnScrollBehavior / HideViewOnScrollBehavior end listeners (kinds 2, 3, their R8
 * fields k, j), androidx Transition's running-animator bookkeeping (kind 4), androidx core's
 * ViewPropertyAnimatorCompat listener bridge (kind 5, which WeakViewAnimator, itself a library copy,
 * builds) and WindowInsetsAnimationCompat's end dispatch (default). The served libraries keep their
 * own. Moved here verbatim (the end switch and the start/cancel switches); left out of the build.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

final class ViewAnimatorListenerLibraryKinds {
    public byte kind;
    public Object primary;
    public Object secondary;

    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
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
