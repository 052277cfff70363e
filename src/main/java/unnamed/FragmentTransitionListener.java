/*
 * Finishes a fragment view's animated transition when its animator ends: the container's
 * transition for the view is ended, the operation's final state is applied when needed, and the
 * effect is then passed on, with a verbose log line at the end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class FragmentTransitionListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View view;
    public final boolean hiding;
    public final androidx.fragment.app.i0 operation;
    public final androidx.fragment.app.e operationEffect;

    public FragmentTransitionListener(ViewGroup viewGroup, View view, boolean z, androidx.fragment.app.i0 operation, androidx.fragment.app.e operationEffect) {
        this.container = viewGroup;
        this.view = view;
        this.hiding = z;
        this.operation = operation;
        this.operationEffect = operationEffect;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ViewGroup container = this.container;
        View view = this.view;
        // Ending the view transition first releases the view from the container's transition
        // before any final state is applied to it.
        container.endViewTransition(view);
        boolean z = this.hiding;
        androidx.fragment.app.i0 operation = this.operation;
        // The final state is applied only when hiding or when the operation's state is GONE; in
        // every other case the view stays as the animation left it.
        if (z || operation.a == FragmentOperationState.GONE) {
            FragmentOperationState state = operation.a;
            state.applyState(view, container);
        }
        androidx.fragment.app.e effect = this.operationEffect;
        effect.c.a.c(effect);
        if (androidx.fragment.app.a0.M(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has ended.");
        }
    }
}
