/*
 * Keeps an overlay view in the scene root's overlay while a transition animates, and takes it out
 * when the animation ends. It listens both as an Animator listener and through the jy9 callbacks.
 * While the overlay is shown, the original view is tagged with it. overlayAdded records whether
 * the overlay is in place, so the d callback removes it only while it is.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import flipboard.app.R;

public final class OverlayTransitionListener extends AnimatorListenerAdapter implements jy9 {
    public final View originalView;
    /**
     * Starts true, so a d callback that arrives before any start still removes the overlay and
     * clears the tag.
     */
    public boolean overlayAdded = true;
    public final View overlayView;
    public final ViewGroup sceneRoot;
    public final TransitionAnimator transition;

    @Override
    public final void a() {
    }

    @Override
    public final void c() {
    }

    public OverlayTransitionListener(TransitionAnimator transitionAnimator, ViewGroup viewGroup, View view, View view2) {
        this.transition = transitionAnimator;
        this.sceneRoot = viewGroup;
        this.overlayView = view;
        this.originalView = view2;
    }

    @Override
    public final void e(ky9 transition) {
        transition.E(this);
    }

    @Override
    public final void f(ky9 transition) {
    }

    @Override
    public final void d(ky9 transition) {
        // Skipped once removeOverlay has already run, so the removal is not repeated at this
        // point.
        if (this.overlayAdded) {
            removeOverlay();
        }
    }

    public final void removeOverlay() {
        // Undoes exactly what onAnimationStart adds: the save_overlay_view tag on the original
        // view and the overlay entry. It then clears the flag that d checks.
        this.originalView.setTag(R.id.save_overlay_view, null);
        this.sceneRoot.getOverlay().remove(this.overlayView);
        this.overlayAdded = false;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator, boolean z) {
        // Only the end of a forward run removes the overlay; when a reversed run ends, the overlay
        // stays.
        if (!z) {
            removeOverlay();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        removeOverlay();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationPause(Animator animator) {
        // Pausing takes the view out of the overlay but leaves overlayAdded and the tag alone, so
        // resume can put it back.
        this.sceneRoot.getOverlay().remove(this.overlayView);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationResume(Animator animator) {
        View view = this.overlayView;
        // If the overlay view got another parent while paused, it cannot be added back, so the
        // whole transition is cancelled instead.
        if (view.getParent() == null) {
            this.sceneRoot.getOverlay().add(view);
        } else {
            this.transition.cancel();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator, boolean z) {
        // Only a reversed start adds the overlay and tag again and sets the flag; a forward start
        // changes nothing here.
        if (z) {
            this.originalView.setTag(R.id.save_overlay_view, this.overlayView);
            this.sceneRoot.getOverlay().add(this.overlayView);
            this.overlayAdded = true;
        }
    }
}
