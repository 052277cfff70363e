/*
 * Fades of the video player's controls: kind 0 (hide) makes the view gone when the fade-out ends, kind 1
 * (show) makes it visible as the fade-in starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ControllerAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final byte kind;

    public ControllerAnimatorListener(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 1) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 0) {
            view.setVisibility(View.GONE);
        }
    }
}
